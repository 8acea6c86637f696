#!/usr/bin/env python3
"""Walks the POMs from the top-level libraries in build/libraries.txt and writes them, with all they
depend on, into pom.xml as a flat dependency list.

Google's POMs break Maven's own transitive resolution, so every library stands once, flat, with the
type its POM's <packaging> gives (aar or jar) and an exclusion of all its dependencies. The walk
follows compile and runtime dependencies (not test/provided/system/optional ones), with ${...}
properties resolved from each POM and its parents. Per group:artifact, the highest version named by a
top-level line, a dependency or a dependencyManagement entry (parents' and imported BOMs' too) wins,
if its POM is served; a range counts as its lower bound. A Kotlin-multiplatform root g:a gives way,
with its version, to g:a-android or g:a-jvm once either is named (the root's POM names it); artifacts
of packaging pom are not written. '!group:artifact' lines ('*' matches anything) stop the walk; what
only test-scope lines reach gets test scope. POMs are read from ~/.m2/repository, the missing ones
fetched through Maven, one run per walk level.
"""
import fnmatch, os, re, subprocess, tempfile
import xml.etree.ElementTree as ET

here = os.path.dirname(os.path.abspath(__file__))
pom_path = os.path.join(here, "..", "pom.xml")
repo = os.path.expanduser("~/.m2/repository")
EXCLUDE_ALL = "<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions>"

def version_key(v):
    return [(int(p), "") if p.isdigit() else (-1, p) for p in re.split(r"[.\-]", v)] + [(0, "")]

def lower_bound(v):  # "[2.6.1,2.6.1]", "[1.0,)", "[1.7.6]" -> the lower bound
    return v.strip("[]()").split(",")[0].strip() or None

def pom_file(g, a, v):
    return os.path.join(repo, *g.split("."), a, v, f"{a}-{v}.pom")

models, missing, unserved = {}, set(), set()

def model(g, a, v):
    """g:a:v's POM with its parents': packaging, dependencies, managed versions; None if missing."""
    if (g, a, v) in models:
        return models[(g, a, v)]
    if not v or not os.path.exists(pom_file(g, a, v)):
        if v and (g, a, v) not in unserved:
            missing.add((g, a, v))
        return None
    root = ET.parse(pom_file(g, a, v)).getroot()
    for el in root.iter():  # drop the XML namespace
        el.tag = el.tag.split("}")[-1]
    m = {"packaging": root.findtext("packaging", "jar").strip(), "deps": [], "mgmt": {}, "props": {}}
    parent = root.find("parent")
    if parent is not None:
        pv = parent.findtext("version").strip()
        pm = model(parent.findtext("groupId").strip(), parent.findtext("artifactId").strip(), pv)
        if pm is None:
            return None
        m["props"].update(pm["props"], **{"project.parent.version": pv})
        m["deps"], m["mgmt"] = list(pm["deps"]), dict(pm["mgmt"])
    m["props"].update({e.tag: (e.text or "").strip() for e in root.findall("properties/*")})
    m["props"].update({"project.version": v, "project.groupId": g, "version": v, "groupId": g})
    def text(el, tag):  # el's <tag>, its ${...} properties resolved
        s = el.findtext(tag) or ""
        for _ in range(5):
            s = re.sub(r"\$\{([^}]+)\}", lambda x: m["props"].get(x.group(1), x.group(0)), s)
        return s.strip()
    for d in root.findall("dependencyManagement/dependencies/dependency"):
        dg, da, dv = text(d, "groupId"), text(d, "artifactId"), lower_bound(text(d, "version"))
        if text(d, "scope") == "import":
            bom = model(dg, da, dv)
            if bom is None:
                return None
            m["mgmt"].update(bom["mgmt"])
        elif dv:
            m["mgmt"][(dg, da)] = dv
    for d in root.findall("dependencies/dependency"):
        if text(d, "scope") in ("", "compile", "runtime") and text(d, "optional") != "true":
            ga = (text(d, "groupId"), text(d, "artifactId"))
            m["deps"].append((ga, lower_bound(text(d, "version")) or m["mgmt"].get(ga)))
    models[(g, a, v)] = m
    return m

def fetch(coords):
    """Fetches the POMs of coords (and their parents) by one Maven run; notes those not served."""
    deps = "".join(f"<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>"
                   f"<type>pom</type>{EXCLUDE_ALL}</dependency>\n" for g, a, v in coords)
    with tempfile.TemporaryDirectory() as tmp:
        with open(os.path.join(tmp, "pom.xml"), "w") as f:
            f.write("<project><modelVersion>4.0.0</modelVersion><groupId>tmp</groupId><artifactId>tmp"
                    f"</artifactId><version>0</version><dependencies>\n{deps}</dependencies></project>")
        run = subprocess.run(["mvn", "-q", "-B", "-f", os.path.join(tmp, "pom.xml"),
                              "org.apache.maven.plugins:maven-dependency-plugin:3.8.1:resolve"],
                             capture_output=True, text=True)
    if run.returncode and "not found" not in run.stdout:  # failed for another reason than unserved POMs
        raise SystemExit(run.stdout + run.stderr)
    unserved.update(c for c in coords if not os.path.exists(pom_file(*c)))

top, excluded = [], []  # ((group, artifact), version, test?) and the '!' patterns
for line in open(os.path.join(here, "libraries.txt")):
    words = line.split("#")[0].split()
    if words and words[0].startswith("!"):
        excluded.append(words[0][1:])
    elif words:
        g, a, v = words[0].split(":")
        top.append(((g, a), v, "test" in words))

named = {}  # (group, artifact) -> every version named for it

def version(ga):  # the highest version named whose POM is served
    return max((v for v in named[ga] if (*ga, v) not in unserved), key=version_key, default=None)

def variant(g, a):  # the -android/-jvm artifact that replaces the Kotlin-multiplatform root g:a
    return next(((g, v) for v in (a + "-android", a + "-jvm") if (g, v) in named), None)

def name(pairs):
    for ga, v in (p for p in pairs if p[1]):
        named.setdefault(ga, set()).add(v)

while True:  # walk until no POM is missing and no new version is named
    missing.clear()
    count = sum(map(len, named.values()))
    name((ga, v) for ga, v, _ in top)
    scope = {}
    for kind in ("main", "test"):
        todo, seen = [ga for ga, _, test in top if test == (kind == "test")], set()
        while todo:
            ga = todo.pop()
            if ga in seen or any(fnmatch.fnmatch(":".join(ga), p) for p in excluded):
                continue
            seen.add(ga)
            if variant(*ga):
                name([(variant(*ga), version(ga))])
                todo.append(variant(*ga))
                continue
            scope.setdefault(ga, kind)
            m = model(*ga, version(ga))
            if m:
                name(list(m["mgmt"].items()) + m["deps"])
                todo += [dga for dga, _ in m["deps"] if dga in named]
    if missing:
        fetch(sorted(missing))
    elif count == sum(map(len, named.values())):
        break

entries = []
for (g, a), kind in sorted(scope.items()):
    v = version((g, a))
    m = model(g, a, v)
    if m is None:
        raise SystemExit(f"no POM served for {g}:{a}:{v}")
    if m["packaging"] == "pom":
        continue
    extra = "\n      <type>aar</type>" if m["packaging"] == "aar" else ""
    extra += "\n      <scope>test</scope>" if kind == "test" else ""
    entries.append(f"    <dependency>\n      <groupId>{g}</groupId>\n      <artifactId>{a}</artifactId>\n"
                   f"      <version>{v}</version>{extra}\n      {EXCLUDE_ALL}\n    </dependency>")

begin, end = "<!-- libraries: begin -->", "<!-- libraries: end -->"
head, rest = open(pom_path).read().split(begin)
open(pom_path, "w").write(head + begin + "\n" + "\n".join(entries) + "\n    " + end + rest.split(end)[1])
print(f"{len(entries)} libraries written to pom.xml")
