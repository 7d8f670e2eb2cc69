#!/usr/bin/env python3
"""Makes R before compiling: links src/main/res with the AARs' res through Debian's aapt v1,
writes each R package the code uses (app packages: the names the code reads; AAR packages: their own R.txt names),
the resource APKs and Robolectric's test_config.properties.

Usage: python3 tools/aapt_r.py FRAMEWORK_RES_APK   (run from the project root, after the AARs are unpacked in target/aarx)
"""
import os, re, shutil, subprocess, sys

FRAMEWORK = sys.argv[1]
ROOT = os.getcwd()
T = os.path.join(ROOT, "target")
SRC = [os.path.join(ROOT, "src/main/java"), os.path.join(ROOT, "stubs"), os.path.join(ROOT, "src/test/java")]
APPS = {"tv": "src/main/AndroidManifest.xml", "phone": "src/phone/AndroidManifest.xml"}
SKIP_RES = ("appcompat-v7-",)  # the old support appcompat's attributes clash with AndroidX appcompat's; its R comes from R.txt
REF = re.compile(r"\bR\.(\w+)\.(\w+)")
PATCHES = [
    (re.compile(r'<id name="([^"]*)"\s*/>'), r'<item type="id" name="\1"/>', "values"),
    (re.compile(r'<attr format="[^"]*" name="android:'), '<attr name="android:', "values"),
    (re.compile(r'<attr name="android:lStar"\s*/>'), "", "values"),
    (re.compile(r' android:lStar="[^"]*"'), "", "all"),
    (re.compile(r'"@id/'), '"@+id/', "layout"),
]


def aar_res():
    """Copies each unpacked AAR's res, patched for aapt v1 and API 29; returns [(dir, package, R.txt names)]."""
    out = []
    base = os.path.join(T, "aarx")
    for name in sorted(os.listdir(base)):
        d = os.path.join(base, name)
        man = os.path.join(d, "AndroidManifest.xml")
        if not os.path.isfile(man):
            continue
        pkg = re.search(r'package="([^"]+)"', open(man, encoding="utf-8").read()).group(1)
        names = set()
        rtxt = os.path.join(d, "R.txt")
        if os.path.isfile(rtxt):
            for line in open(rtxt, encoding="utf-8"):
                p = line.split()
                if len(p) >= 3:
                    names.add((p[1], p[2]))
        res = None
        if os.path.isdir(os.path.join(d, "res")) and not name.startswith(SKIP_RES):
            res = os.path.join(T, "aar-res", name)
            if os.path.isdir(res):
                shutil.rmtree(res)
            shutil.copytree(os.path.join(d, "res"), res)
            for folder, _, files in os.walk(res):
                kind = os.path.basename(folder)
                for f in files:
                    if not f.endswith(".xml"):
                        continue
                    path = os.path.join(folder, f)
                    text = open(path, encoding="utf-8").read()
                    new = text
                    for rx, rep, where in PATCHES:
                        if where == "all" or kind.startswith(where) or (where == "layout" and kind.startswith("xml")):
                            new = rx.sub(rep, new)
                    if new != text:
                        open(path, "w", encoding="utf-8").write(new)
        out.append((res, pkg, names))
    return out


def code_packages():
    """Packages whose R the code reads, and the (type, name) pairs it reads; packages with a hand-held R are left out."""
    pkgs, refs, own = set(), set(), set()
    for src in SRC:
        for folder, _, files in os.walk(src):
            for f in files:
                if not f.endswith((".kt", ".java")):
                    continue
                text = open(os.path.join(folder, f), encoding="utf-8", errors="replace").read()
                m = re.search(r"^\s*package\s+([\w.]+)", text, re.M)
                pkg = m.group(1) if m else ""
                if f in ("R.java", "R.kt"):
                    own.add(pkg)
                found = REF.findall(text)
                if not found:
                    continue
                refs.update(found)
                imports = re.findall(r"^\s*import\s+([\w.]+)\.R\b", text, re.M)
                pkgs.update(imports)
                if not imports:
                    pkgs.add(pkg)
    return pkgs - own - {"android"}, refs


def read_rtxt(path):
    entries = {}
    for line in open(path, encoding="utf-8"):
        p = line.split(None, 3)
        if len(p) == 4:
            entries[(p[1], p[2])] = (p[0], p[3].strip())
    return entries


def add_framework_attrs(entries, lib_names):
    """Puts android:lStar (API 31, unknown to Debian's framework-res) back into the styleables whose AAR R.txt has it."""
    for pkg_names in lib_names.values():
        for typ, name in pkg_names:
            if typ != "styleable" or not name.endswith("_android_lStar") or (typ, name) in entries:
                continue
            parent = name[: -len("_android_lStar")]
            if ("styleable", parent) not in entries:
                continue
            ids = [int(v, 16) for v in re.findall(r"0x[0-9a-fA-F]+", entries[("styleable", parent)][1])]
            children = {n: ids[int(v)] for (t, n), (j, v) in entries.items()
                        if t == "styleable" and j == "int" and n.startswith(parent + "_") and int(v) < len(ids)}
            if len(children) != len(ids):
                continue
            children[name] = 0x01010647
            order = sorted(children.items(), key=lambda kv: kv[1])
            entries[("styleable", parent)] = ("int[]", "{ " + ", ".join("0x%08x" % v for _, v in order) + " }")
            for i, (n, _) in enumerate(order):
                entries[("styleable", n)] = ("int", str(i))


def write_r(gen, pkg, entries, keep):
    types = {}
    for (typ, name), (jtype, value) in sorted(entries.items()):
        if typ == "styleable" and jtype == "int":
            ok = (typ, name.split("_")[0]) in keep or any(k[0] == "styleable" and name.startswith(k[1] + "_") for k in keep)
        else:
            ok = (typ, name) in keep
        if ok:
            types.setdefault(typ, []).append(f"    public static final {jtype} {name} = {value};")
    d = os.path.join(gen, *pkg.split("."))
    os.makedirs(d, exist_ok=True)
    body = [f"package {pkg};", "", "public final class R {"]
    for typ in sorted(types):
        body.append(f"  public static final class {typ} {{")
        body.extend("  " + l for l in types[typ])
        body.append("  }")
    body.append("}")
    open(os.path.join(d, "R.java"), "w", encoding="utf-8").write("\n".join(body) + "\n")


def main():
    libs = aar_res()
    gen = os.path.join(T, "generated-sources", "r")
    if os.path.isdir(gen):
        shutil.rmtree(gen)
    os.makedirs(gen)
    res_args = ["-S", "src/main/res"]
    for res, _, _ in libs:
        if res:
            res_args += ["-S", res]
    config = []
    entries = None
    for app, manifest in APPS.items():
        if not os.path.isfile(manifest):
            continue
        out = os.path.join(T, "aapt-" + app)
        os.makedirs(out, exist_ok=True)
        subprocess.run(["aapt", "package", "-f", "-m", "-J", out, "--auto-add-overlay", "--no-version-vectors", "-M", manifest,
                        "-I", FRAMEWORK, "-F", os.path.join(T, app + "-resources.ap_"),
                        "--output-text-symbols", out] + res_args, check=True)
        if entries is None:
            entries = read_rtxt(os.path.join(out, "R.txt"))
        config.append((app, manifest))
    pkgs, refs = code_packages()
    lib_names = {}
    for _, pkg, names in libs:
        lib_names.setdefault(pkg, set()).update(names)
    add_framework_attrs(entries, lib_names)
    for pkg in sorted(pkgs | set(lib_names)):
        write_r(gen, pkg, entries, refs | lib_names.get(pkg, set()))
    for app, manifest in config:
        d = os.path.join(T, "classes" if app == "tv" else "robolectric-" + app, "com", "android", "tools")
        os.makedirs(d, exist_ok=True)
        pkg = re.search(r'package="([^"]+)"', open(manifest, encoding="utf-8").read()).group(1)
        with open(os.path.join(d, "test_config.properties"), "w", encoding="utf-8") as f:
            f.write(f"android_merged_manifest={os.path.join(ROOT, manifest)}\n")
            f.write(f"android_resource_apk={os.path.join(T, app + '-resources.ap_')}\n")
            f.write(f"android_merged_assets={os.path.join(ROOT, 'src/main/assets')}\n")
            f.write(f"android_custom_package={pkg}\n")


if __name__ == "__main__":
    main()
