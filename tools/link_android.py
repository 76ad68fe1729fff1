#!/usr/bin/env python3
"""Android part of the Maven build (generate-sources): unpacks the AARs that Maven resolved,
merges their manifests into the app's, links the app's and the libraries' resources in one aapt
call (R classes and the resources .apk that Robolectric reads), generates the AIDL interfaces
and writes Robolectric's test_config.properties."""
import glob
import os
import re
import shutil
import subprocess
import sys
import zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(ROOT, "target")
AARS = os.path.join(TARGET, "aars")
CLASSES = os.path.join(TARGET, "classes")
TEST_CLASSES = os.path.join(TARGET, "test-classes")
GEN_R = os.path.join(TARGET, "generated-sources", "r")
GEN_AIDL = os.path.join(TARGET, "generated-sources", "aidl")
MERGED_MANIFEST = os.path.join(TARGET, "merged", "AndroidManifest.xml")
RES_APK = os.path.join(TARGET, "resources.ap_")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGE = "com.midavel.otappcargo"
ANDROID_NS = "http://schemas.android.com/apk/res/android"


def read_list(name):
    path = os.path.join(TARGET, name)
    if not os.path.exists(path):
        return []
    return [p for p in open(path).read().strip().split(os.pathsep) if p.endswith(".aar")]


def unpack(aar, classes_dir):
    name = os.path.basename(aar)[:-4]
    out = os.path.join(AARS, name)
    if not os.path.isdir(out):
        with zipfile.ZipFile(aar) as z:
            z.extractall(out)
    jars = [os.path.join(out, "classes.jar")] + glob.glob(os.path.join(out, "libs", "*.jar"))
    for jar in jars:
        if os.path.exists(jar):
            with zipfile.ZipFile(jar) as z:
                for entry in z.namelist():
                    if not entry.startswith("META-INF/"):
                        z.extract(entry, classes_dir)
    return out


def fix_library_res(res_dir):
    """Rewrites the library XML that aapt v1 rejects (in the unpacked copies only)."""
    for path in glob.glob(os.path.join(res_dir, "values*", "*.xml")):
        text = open(path, encoding="utf-8").read()
        fixed = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
        fixed = re.sub(r'<attr format="[^"]+" (name="android:[^"]+")', r"<attr \1", fixed)
        fixed = re.sub(r'(<attr name="android:[^"]+") format="[^"]+"', r"\1", fixed)
        if fixed != text:
            open(path, "w", encoding="utf-8").write(fixed)


def manifest_package(manifest):
    return re.search(r'package="([^"]+)"', open(manifest, encoding="utf-8").read()).group(1)


def merge_manifests(app_manifest, libs):
    """Adds the libraries' <uses-permission> and <application> children to the app's manifest."""
    text = open(app_manifest, encoding="utf-8").read()
    permissions, components = [], []
    for lib in libs:
        path = os.path.join(lib, "AndroidManifest.xml")
        if not os.path.exists(path):
            continue
        lib_text = open(path, encoding="utf-8").read().replace("${applicationId}", APP_PACKAGE)
        lib_text = re.sub(r'\s+tools:[A-Za-z]+="[^"]*"', "", lib_text)
        lib_text = re.sub(r"<!--.*?-->", "", lib_text, flags=re.S)
        for perm in re.findall(r"<uses-permission\b[^>]*/>", lib_text):
            name = re.search(r'android:name="([^"]+)"', perm).group(1)
            if name not in text and perm not in permissions:
                permissions.append(perm)
        app = re.search(r"<application\b[^>]*?(?:/>|>(.*?)</application>)", lib_text, flags=re.S)
        if app and app.group(1):
            components.append(app.group(1).strip())
    text = text.replace("<application", "\n".join(permissions) + "\n    <application", 1)
    text = text.replace("</application>", "\n".join(components) + "\n    </application>", 1)
    os.makedirs(os.path.dirname(MERGED_MANIFEST), exist_ok=True)
    open(MERGED_MANIFEST, "w", encoding="utf-8").write(text)


def declare_ids(res_dirs, out_dir):
    """Declares every @+id up front, so that layouts may name an id before the one creating it."""
    ids = set()
    for res in res_dirs:
        for path in glob.glob(os.path.join(res, "*", "*.xml")):
            ids.update(re.findall(r'"@\+id/([A-Za-z0-9_.]+)"', open(path, encoding="utf-8").read()))
    values = os.path.join(out_dir, "values")
    os.makedirs(values, exist_ok=True)
    with open(os.path.join(values, "ids.xml"), "w") as f:
        f.write("<resources>\n")
        for name in sorted(ids):
            f.write('    <item type="id" name="%s"/>\n' % name)
        f.write("</resources>\n")


def parse_symbols(path):
    symbols = {}
    for line in open(path):
        parts = line.split(" ", 3)
        if len(parts) == 4:
            symbols[(parts[1], parts[2])] = line.rstrip("\n")
    return symbols


def write_library_r(package, lib_symbols, linked):
    """Writes a library's R class with the values of the one link."""
    classes = {}
    for key in sorted(parse_symbols(lib_symbols)):
        line = linked.get(key)
        if line is None:
            continue
        kind, rtype, name, value = line.split(" ", 3)
        if kind == "int[]":
            decl = "public static int[] %s = %s;" % (name, value)
        else:
            decl = "public static int %s = %s;" % (name, value)
        classes.setdefault(rtype, []).append(decl)
    out = os.path.join(GEN_R, *package.split("."))
    os.makedirs(out, exist_ok=True)
    with open(os.path.join(out, "R.java"), "w") as f:
        f.write("package %s;\n\npublic final class R {\n" % package)
        for rtype, decls in sorted(classes.items()):
            f.write("    public static final class %s {\n" % rtype)
            for decl in decls:
                f.write("        %s\n" % decl)
            f.write("    }\n")
        f.write("}\n")


def generate_aidl():
    roots = [d for d in (os.path.join(ROOT, "src", "main", "aidl"), os.path.join(ROOT, "stubs", "devices", "aidl"))
             if os.path.isdir(d)]
    includes = ["-I" + d for d in roots]
    for root in roots:
        for path in glob.glob(os.path.join(root, "**", "*.aidl"), recursive=True):
            if re.search(r"^\s*parcelable\s", open(path).read(), flags=re.M):
                continue
            subprocess.check_call(["aidl", "-o" + GEN_AIDL] + includes + [path])


def main():
    main_aars = read_list("aar-classpath.txt")
    test_aars = [a for a in read_list("test-aar-classpath.txt") if a not in main_aars]
    os.makedirs(CLASSES, exist_ok=True)
    libs = [unpack(aar, CLASSES) for aar in main_aars]
    for aar in test_aars:
        unpack(aar, TEST_CLASSES)

    res_libs = [lib for lib in libs if os.path.isdir(os.path.join(lib, "res"))]
    for lib in res_libs:
        fix_library_res(os.path.join(lib, "res"))
    app_res = os.path.join(ROOT, "src", "main", "res")
    ids_res = os.path.join(TARGET, "ids-res")
    declare_ids([app_res] + [os.path.join(lib, "res") for lib in res_libs], ids_res)

    merge_manifests(os.path.join(ROOT, "src", "main", "AndroidManifest.xml"), libs)

    shutil.rmtree(GEN_R, ignore_errors=True)
    os.makedirs(GEN_R)
    symbols_dir = os.path.join(TARGET, "symbols")
    os.makedirs(symbols_dir, exist_ok=True)
    command = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
               "-M", MERGED_MANIFEST, "-I", FRAMEWORK, "-S", app_res]
    for lib in res_libs:
        command += ["-S", os.path.join(lib, "res")]
    command += ["-S", ids_res, "-J", GEN_R, "--output-text-symbols", symbols_dir, "-F", RES_APK]
    subprocess.check_call(command)

    linked = parse_symbols(os.path.join(symbols_dir, "R.txt"))
    for lib in libs:
        lib_symbols = os.path.join(lib, "R.txt")
        manifest = os.path.join(lib, "AndroidManifest.xml")
        if os.path.exists(lib_symbols) and os.path.getsize(lib_symbols) and os.path.exists(manifest):
            package = manifest_package(manifest)
            if package != APP_PACKAGE:
                write_library_r(package, lib_symbols, linked)

    shutil.rmtree(GEN_AIDL, ignore_errors=True)
    os.makedirs(GEN_AIDL)
    generate_aidl()

    config = os.path.join(TEST_CLASSES, "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w") as f:
        f.write("android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n"
                % (MERGED_MANIFEST, RES_APK, APP_PACKAGE))


if __name__ == "__main__":
    sys.exit(main())
