#!/usr/bin/env python3
"""Writes build/sources.txt into pom.xml: the source folders of both compilers, a left-out file's
folder replaced by its other entries (Kotlin takes single files; javac gets the folders alone)."""
import os

here = os.path.dirname(os.path.abspath(__file__))
base = os.path.join(here, "..")
lines = [l.split("#")[0].strip() for l in open(os.path.join(here, "sources.txt"))]
folders = [l for l in lines if l and not l.startswith("!")]
left_out = {os.path.normpath(l[1:]) for l in lines if l.startswith("!")}

def expand(path):
    """The entries that cover path without any left-out file."""
    inside = [x for x in left_out if x.startswith(path + os.sep)]
    if not inside:
        return [path]
    out = []
    for name in sorted(os.listdir(os.path.join(base, path))):
        child = os.path.join(path, name)
        if child not in left_out:
            out += expand(child) if os.path.isdir(os.path.join(base, child)) else [child]
    return out

def block(tag, entries):
    return "".join(f"                <{tag}>${{project.basedir}}/{e}</{tag}>\n" for e in entries)

kotlin = [e for f in folders for e in expand(os.path.normpath(f))]
pom_path = os.path.join(base, "pom.xml")
pom = open(pom_path).read()
for tag, entries in (("sourceDir", kotlin), ("compileSourceRoot", [f for f in folders if os.path.isdir(os.path.join(base, f))])):
    begin, end = f"<!-- {tag}s: begin -->\n", f"                <!-- {tag}s: end -->"
    head, rest = pom.split(begin)
    _, tail = rest.split(end)
    pom = head + begin + block(tag, entries) + end + tail
open(pom_path, "w").write(pom)
print(f"{len(folders)} folders ({len(kotlin)} Kotlin entries) written to pom.xml")
