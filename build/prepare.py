#!/usr/bin/env python3
"""The Android build steps that Maven has no plugin for; run by maven-antrun-plugin in generate-sources.

1. Unpacks each AAR that maven-dependency-plugin copied to target/aars/{main,test}: its classes.jar
   and libs/*.jar go into target/classes (test ones into target/test-classes).
2. Compiles src/main/res with the AARs' res folders by Debian's aapt (v1, framework API 29) into
   target/resources.ap_ and writes the R classes: the app's, the same for each module package, and
   one per AAR package holding its own symbols with the ids aapt gave them.
3. Writes com/android/tools/test_config.properties, which points Robolectric at those resources.
"""
import os, re, shutil, subprocess, zipfile

BASE = os.path.abspath(os.path.join(os.path.dirname(__file__), ".."))
TARGET = os.path.join(BASE, "target")
GEN = os.path.join(TARGET, "generated-sources", "aapt")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
MANIFEST = os.path.join(BASE, "src", "main", "AndroidManifest.xml")
APP_PACKAGE = "com.prinonex.ip_smd"
MODULE_PACKAGES = ["com.prinonex.core", "com.prinonex.key", "com.prinonex.login", "com.prinonex.widget"]


# The old support library's classes that AARs built before AndroidX (material-calendarview) use, at their AndroidX
# homes: Gradle's jetifier rewrites them so, and the support libraries stay out of the build (libraries.txt).
JETIFIED = [(b"android/support/v4/view/ViewPager", b"androidx/viewpager/widget/ViewPager"),
            (b"android/support/v4/view/PagerAdapter", b"androidx/viewpager/widget/PagerAdapter"),
            (b"android/support/v4/util/SparseArrayCompat", b"androidx/collection/SparseArrayCompat"),
            (b"android/support/annotation/", b"androidx/annotation/")]


def jetify(data):
    """The class file with the names in its constant pool's strings mapped by JETIFIED."""
    count, i, slot, out = int.from_bytes(data[8:10], "big"), 10, 1, bytearray(data[:10])
    sizes = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}
    while slot < count:
        tag = data[i]
        if tag == 1:
            n = int.from_bytes(data[i + 1:i + 3], "big")
            text = data[i + 3:i + 3 + n]
            for old, new in JETIFIED:
                text = text.replace(old, new)
            out += bytes([1]) + len(text).to_bytes(2, "big") + text
            i += 3 + n
        else:
            out += data[i:i + 1 + sizes[tag]]
            i += 1 + sizes[tag]
        slot += 2 if tag in (5, 6) else 1
    return bytes(out + data[i:])


def unpack_aars(scope, classes_dir):
    folder = os.path.join(TARGET, "aars", scope)
    unpacked = []
    for name in sorted(os.listdir(folder)) if os.path.isdir(folder) else []:
        out = os.path.join(TARGET, "aar-unpacked", name[:-4])
        if not os.path.exists(os.path.join(out, ".done")):
            shutil.rmtree(out, ignore_errors=True)
            with zipfile.ZipFile(os.path.join(folder, name)) as aar:
                aar.extractall(out)
            jars = [os.path.join(out, "classes.jar")]
            libs = os.path.join(out, "libs")
            jars += [os.path.join(libs, j) for j in os.listdir(libs)] if os.path.isdir(libs) else []
            for jar in filter(os.path.exists, jars):
                with zipfile.ZipFile(jar) as z:
                    z.extractall(classes_dir, [n for n in z.namelist() if not n.startswith("META-INF/MANIFEST")
                                               and not n.endswith(".kotlin_module")])
                    for n in (n for n in z.namelist() if n.endswith(".class")):
                        path = os.path.join(classes_dir, n)
                        data = open(path, "rb").read()
                        if b"android/support/" in data:
                            open(path, "wb").write(jetify(data))
                    for n in (n for n in z.namelist() if n.endswith(".kotlin_module")):
                        os.makedirs(os.path.join(classes_dir, "META-INF"), exist_ok=True)
                        # AARs share module names such as lib_release: each AAR's own name keeps them apart
                        with open(os.path.join(classes_dir, "META-INF", name[:-4] + "_" + os.path.basename(n)), "wb") as f:
                            f.write(z.read(n))
            open(os.path.join(out, ".done"), "w").close()
        unpacked.append(out)
    return unpacked


def framework_names():
    """type/name of every resource that the framework aapt compiles against has."""
    out = subprocess.run(["aapt", "dump", "resources", FRAMEWORK], capture_output=True, text=True).stdout
    return set(re.findall(r"android:(\w+/\w+):", out))


def fix_res(src, dst, known):
    """Copies an AAR's res folder in a form aapt v1 reads: AAPT2's <id/> shorthand spelled out, and
    attributes, style items and references that the API-29 framework lacks left out."""
    def missing(kind, name):
        return f"{kind}/{name}" not in known

    macros = {}
    for root, _, files in os.walk(src):
        for f in files:
            if f.endswith(".xml"):
                text = open(os.path.join(root, f), encoding="utf-8").read()
                macros.update(re.findall(r'<macro name="(\w+)">([^<]*)</macro>', text))

    def fix(text):
        text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item name="\1" type="id"/>', text)
        # aapt v1 wants an id declared before it is used
        text = text.replace('="@id/', '="@+id/')
        # a percentage dimension
        text = re.sub(r'<dimen name="(\w+)">([\d.]+%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
        # AAPT2's macros: each use takes the macro's value
        text = re.sub(r'\s*<macro name="\w+">[^<]*</macro>', "", text)
        text = re.sub(r'@macro/(\w+)', lambda m: macros[m.group(1)], text)
        # a framework attribute is declared there already: no format of its own
        text = re.sub(r'<attr format="[^"]*" name="android:', '<attr name="android:', text)
        # style items naming a framework attribute that is newer than the framework here
        text = re.sub(r'\s*<item name="android:(\w+)"[^>]*>[^<]*</item>',
                      lambda m: "" if missing("attr", m.group(1)) else m.group(0), text)
        # <attr name="android:x"/> in declare-styleable
        text = re.sub(r'\s*<attr name="android:(\w+)"\s*/>',
                      lambda m: "" if missing("attr", m.group(1)) else m.group(0), text)
        # attributes (android:x="...") of newer framework attributes, or whose value names a newer resource
        def attribute(m):
            value = m.group(2)
            ref = re.match(r'[@?]android:(?:(\w+)/)?(\w+)', value)
            if missing("attr", m.group(1)) or (ref and missing(ref.group(1) or "attr", ref.group(2))):
                return ""
            return m.group(0)
        text = re.sub(r'\s+android:(\w+)="([^"]*)"', attribute, text)
        # items and values whose content names a newer framework resource
        text = re.sub(r'\s*<(\w+) name="[^"]+"[^>]*>\s*[@?]android:(?:(\w+)/)?(\w+)\s*</\1>',
                      lambda m: "" if missing(m.group(2) or "attr", m.group(3)) else m.group(0), text)
        return text

    for root, _, files in os.walk(src):
        version = re.search(r"-v(\d+)$", root)
        if version and int(version.group(1)) > 29:
            # folders for APIs past the framework here; the others serve at run time too, save the
            # layouts that only such a folder has (Glance's widget layouts for API 33 and up)
            base = root[:version.start()]
            files = [f for f in files if os.path.basename(base) == "layout" and not os.path.exists(os.path.join(base, f))]
        for f in files:
            path = os.path.join(root, f)
            out = os.path.join(dst, os.path.relpath(path, src))
            os.makedirs(os.path.dirname(out), exist_ok=True)
            if f.endswith(".xml"):
                with open(path, encoding="utf-8") as i, open(out, "w", encoding="utf-8") as o:
                    o.write(fix(i.read()))
            else:
                shutil.copyfile(path, out)


def manifest_package(aar):
    text = open(os.path.join(aar, "AndroidManifest.xml"), encoding="utf-8").read()
    return re.search(r'package="([^"]+)"', text).group(1)


def library_styleables(lines, symbols):
    """A library's styleables in full: its framework attributes keep their ids even where the older
    framework here lacks them (the runtime's framework has them), its own attributes take the ids
    that aapt gave them; ids sorted, indexes following."""
    arrays = {p[2]: [int(v, 16) for v in re.findall(r"0x[0-9a-f]+", p[3])] for p in lines if p[0] == "int[]"}
    children = {name: [] for name in arrays}
    for p in lines:
        if p[0] == "int" and p[1] == "styleable":
            owner = max((n for n in arrays if p[2].startswith(n + "_")), key=len, default=None)
            if owner:
                child, index = p[2][len(owner) + 1:], int(p[3])
                ids = arrays[owner]
                app = symbols.get(("attr", child))
                attr_id = ids[index] if child.startswith("android_") else app and int(app[1], 16)
                children[owner].append((child, attr_id))
    out = {}
    for name, entries in children.items():
        if any(attr_id is None for _, attr_id in entries):
            continue
        ordered = sorted(entries, key=lambda e: e[1])
        out[("styleable", name)] = ("int[]", "{ " + ", ".join(hex(i) for _, i in ordered) + " }")
        for index, (child, _) in enumerate(ordered):
            out[("styleable", f"{name}_{child}")] = ("int", str(index))
    return out


def library_r_classes(aars, symbols):
    """One R class per AAR package with the AAR's own symbols (from its R.txt), using the ids that aapt gave them."""
    per_package = {}
    for aar in aars:
        rtxt = os.path.join(aar, "R.txt")
        if not os.path.exists(rtxt) or os.path.getsize(rtxt) == 0:
            continue
        package = manifest_package(aar)
        if package == APP_PACKAGE or package in MODULE_PACKAGES:
            continue
        names = per_package.setdefault(package, {})
        lines = [line.split(None, 3) for line in open(rtxt)]
        for parts in lines:
            if len(parts) == 4 and parts[1] != "styleable" and (parts[1], parts[2]) in symbols:
                names[(parts[1], parts[2])] = symbols[(parts[1], parts[2])]
        names.update(library_styleables(lines, symbols))
    for package, names in per_package.items():
        by_type = {}
        for (kind, name), (java_type, value) in sorted(names.items()):
            by_type.setdefault(kind, []).append(f"    public static final {java_type} {name} = {value};")
        body = "".join(f"  public static final class {kind} {{\n" + "\n".join(lines) + "\n  }\n"
                       for kind, lines in sorted(by_type.items()))
        folder = os.path.join(GEN, *package.split("."))
        os.makedirs(folder, exist_ok=True)
        with open(os.path.join(folder, "R.java"), "w") as f:
            f.write(f"package {package};\n\npublic final class R {{\n{body}}}\n")


def main():
    os.makedirs(os.path.join(TARGET, "classes"), exist_ok=True)
    os.makedirs(os.path.join(TARGET, "test-classes"), exist_ok=True)
    main_aars = unpack_aars("main", os.path.join(TARGET, "classes"))
    unpack_aars("test", os.path.join(TARGET, "test-classes"))

    known = framework_names()
    res_dirs = [os.path.join(BASE, "src", "main", "res")]
    for aar in main_aars:
        res = os.path.join(aar, "res")
        if os.path.isdir(res) and os.listdir(res):
            fixed = os.path.join(TARGET, "aar-res", os.path.basename(aar))
            # made anew when this script is newer than the copy (a copy made by an older fix_res)
            if not os.path.isdir(fixed) or os.path.getmtime(fixed) < os.path.getmtime(__file__):
                shutil.rmtree(fixed, ignore_errors=True)
                fix_res(res, fixed, known)
            res_dirs.append(fixed)

    assets = os.path.join(BASE, "src", "main", "assets")
    if not os.path.isdir(assets):
        assets = os.path.join(TARGET, "assets")
        os.makedirs(assets, exist_ok=True)
    shutil.rmtree(GEN, ignore_errors=True)
    os.makedirs(GEN)
    apk = os.path.join(TARGET, "resources.ap_")
    command = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
               "-M", MANIFEST, "-I", FRAMEWORK, "-A", assets, "-F", apk, "-J", GEN,
               "--output-text-symbols", TARGET, "--extra-packages", ":".join(MODULE_PACKAGES)]
    for res in res_dirs:
        command += ["-S", res]
    if subprocess.run(command).returncode:
        raise SystemExit("aapt failed")

    symbols = {}
    for line in open(os.path.join(TARGET, "R.txt")):
        java_type, kind, name, value = line.rstrip("\n").split(" ", 3)
        symbols[(kind, name)] = (java_type, value.replace("{ ", "{").replace(" }", "}"))
    library_r_classes(main_aars, symbols)

    config = os.path.join(TARGET, "test-classes", "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w") as f:
        f.write(f"android_resource_apk={apk}\nandroid_merged_manifest={MANIFEST}\n"
                f"android_merged_assets={assets}\nandroid_custom_package={APP_PACKAGE}\n")


if __name__ == "__main__":
    main()
