#!/usr/bin/env python3
"""Writes build/libraries.txt into pom.xml as a flat dependency list.

Google's POMs break Maven's own transitive resolution, so every library stands once, flat,
with its type and an exclusion of all its dependencies; where a library is named twice the
highest version wins.
"""
import os, re

here = os.path.dirname(os.path.abspath(__file__))
pom_path = os.path.join(here, "..", "pom.xml")

def version_key(v):
    return [int(p) if p.isdigit() else -1 for p in re.split(r"[.\-]", v)]

chosen = {}
for line in open(os.path.join(here, "libraries.txt")):
    line = line.split("#")[0].strip()
    if not line:
        continue
    coords, *flags = line.split()
    group, artifact, version, kind = coords.split(":")
    old = chosen.get((group, artifact))
    if old is None or version_key(version) > version_key(old[0]):
        chosen[(group, artifact)] = (version, kind, "test" in flags)

entries = []
for (group, artifact), (version, kind, test) in sorted(chosen.items()):
    extra = ("\n      <type>aar</type>" if kind == "aar" else "") + ("\n      <scope>test</scope>" if test else "")
    entries.append(f"""    <dependency>
      <groupId>{group}</groupId>
      <artifactId>{artifact}</artifactId>
      <version>{version}</version>{extra}
      <exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions>
    </dependency>""")

pom = open(pom_path).read()
begin, end = "<!-- libraries: begin -->", "<!-- libraries: end -->"
head, rest = pom.split(begin)
_, tail = rest.split(end)
open(pom_path, "w").write(head + begin + "\n" + "\n".join(entries) + "\n    " + end + tail)
print(f"{len(entries)} libraries written to pom.xml")
