#!/usr/bin/env python3
"""Build step (generate-sources): unpacks the AARs that Maven copied, links the app's and the libraries'
resources with Debian's aapt, writes the R classes, and the config that tells Robolectric where they are.

  python3 build/resources.py <target dir>

- target/aars and target/test-aars hold the AARs in repository layout (group/artifact/version/x.aar).
- Each AAR's classes.jar and libs/*.jar go into target/classes (test AARs into target/test-classes).
- Library res/ folders are copied with the rewrites aapt v1 needs, and passed to aapt dependents first.
- R classes: com.evveza.adreader from aapt; com.evveza.sea.ad and com.evveza.common as copies of it;
  each library's R with its own symbols (its R.txt) and the app's ids.
"""
import json, os, re, shutil, struct, subprocess, sys, zipfile
import xml.etree.ElementTree as ET

TARGET = os.path.abspath(sys.argv[1])
BASE = os.path.dirname(TARGET)
APP_PACKAGE = 'com.evveza.adreader'
APP_R_COPIES = ['com.evveza.sea.ad', 'com.evveza.common']
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
M2 = os.path.expanduser('~/.m2/repository')
POM_NS = '{http://maven.apache.org/POM/4.0.0}'
JETIFIER = '1.0.0-beta10'
JETIFIED_GROUPS = ('io.github.scwang90',)  # built against the support library


def find_aars(folder):
    """(group, artifact, version, path) of each AAR under a repository-layout folder."""
    found = []
    for root, _, files in os.walk(folder):
        for f in files:
            if f.endswith('.aar'):
                rel = os.path.relpath(root, folder).split(os.sep)
                found.append(('.'.join(rel[:-2]), rel[-2], rel[-1], os.path.join(root, f)))
    return sorted(found)


def unpack(aar, into):
    if os.path.isdir(into):
        shutil.rmtree(into)
    with zipfile.ZipFile(aar) as z:
        z.extractall(into)


def jetifier_map():
    """The support-library to AndroidX type map that Gradle's jetifier uses (jetifier-core's config)."""
    jar = os.path.join(M2, 'com/android/tools/build/jetifier/jetifier-core', JETIFIER,
                       f'jetifier-core-{JETIFIER}.jar')
    if not os.path.isfile(jar):
        subprocess.run(['mvn', '-B', '-q', 'dependency:get',
                        f'-Dartifact=com.android.tools.build.jetifier:jetifier-core:{JETIFIER}'], check=True)
    with zipfile.ZipFile(jar) as z:
        text = z.read('default.generated.config').decode('utf-8')
    types = json.loads(''.join(l for l in text.splitlines(True) if not l.lstrip().startswith('#')))['map']['types']
    types.update({k.replace('/', '.'): v.replace('/', '.') for k, v in list(types.items())})
    return types


def jetify(data, types):
    """Rewrites the support-library names in a class file's constant pool, as jetifier does."""
    def swap(m):
        return types.get(m.group(0), m.group(0))
    out, count, i = bytearray(data[:10]), struct.unpack('>H', data[8:10])[0], 10
    n = 1
    while n < count:
        tag = data[i]
        if tag == 1:
            length = struct.unpack('>H', data[i + 1:i + 3])[0]
            text = data[i + 3:i + 3 + length].decode('utf-8', 'surrogatepass')
            text = re.sub(r'android[/.]support[/.][\w/.]*[\w]', swap, text).encode('utf-8', 'surrogatepass')
            out += bytes([1]) + struct.pack('>H', len(text)) + text
            i += 3 + length
        else:
            size = {3: 5, 4: 5, 5: 9, 6: 9, 7: 3, 8: 3, 9: 5, 10: 5, 11: 5, 12: 5, 15: 4, 16: 3, 17: 5, 18: 5,
                    19: 3, 20: 3}[tag]
            out += data[i:i + size]
            i += size
            if tag in (5, 6):
                n += 1
        n += 1
    return bytes(out + data[i:])


def extract_jar(jar, classes, types=None):
    if not os.path.isfile(jar):
        return
    try:
        with zipfile.ZipFile(jar) as z:
            for name in z.namelist():
                if name.endswith('/') or (name.startswith('META-INF/') and not name.endswith('.kotlin_module')):
                    continue
                if types and name.endswith('.class'):
                    path = os.path.join(classes, name)
                    os.makedirs(os.path.dirname(path), exist_ok=True)
                    with open(path, 'wb') as fh:
                        fh.write(jetify(z.read(name), types))
                else:
                    z.extract(name, classes)
    except zipfile.BadZipFile:
        pass  # the empty classes.jar of an umbrella AAR


def pom_deps(group, artifact, version):
    pom = os.path.join(M2, *group.split('.'), artifact, version, f'{artifact}-{version}.pom')
    if not os.path.isfile(pom):
        return []
    deps = []
    for d in ET.parse(pom).getroot().iter(POM_NS + 'dependency'):
        g, a = d.find(POM_NS + 'groupId'), d.find(POM_NS + 'artifactId')
        if g is not None and a is not None:
            deps.append((g.text.strip(), a.text.strip()))
    return deps


def dependents_first(aars):
    """Orders the AARs so that a library comes before the libraries it depends on."""
    by_key = {(g, a): (g, a, v, p) for g, a, v, p in aars}
    order, seen = [], set()

    def visit(key):
        if key in seen:
            return
        seen.add(key)
        g, a, v, _ = by_key[key]
        for dep in pom_deps(g, a, v):
            if dep in by_key:
                visit(dep)
        order.append(by_key[key])

    for key in sorted(by_key):
        visit(key)
    return list(reversed(order))


def inline_macros(text, macros):
    return re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)), text)


def rewrite_res(src, dst):
    """Copies a library's res/ with the rewrites aapt v1 needs."""
    macros = {}
    for root, _, files in os.walk(src):
        for f in files:
            if f.endswith('.xml') and os.path.basename(root).startswith('values'):
                with open(os.path.join(root, f), encoding='utf-8') as fh:
                    for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', fh.read()):
                        macros[m.group(1)] = m.group(2).strip()
    for root, dirs, files in os.walk(src):
        kind = os.path.basename(root)
        if kind.startswith('navigation'):
            continue
        out = os.path.join(dst, os.path.relpath(root, src))
        os.makedirs(out, exist_ok=True)
        for f in files:
            s, d = os.path.join(root, f), os.path.join(out, f)
            if not f.endswith('.xml'):
                shutil.copyfile(s, d)
                continue
            with open(s, encoding='utf-8') as fh:
                text = fh.read()
            if '<layout' in text and 'xmlns:android' in text and kind.startswith('layout') \
                    and re.search(r'<layout[\s>]', text):
                continue
            text = inline_macros(text, macros)
            if kind.startswith('values'):
                text = re.sub(r'<macro name="[^"]+">[^<]*</macro>', '', text)
                text = re.sub(r'<id name=', '<item type="id" name=', text)
                text = re.sub(r'<attr\b[^>]*name="android:[^>]*>',
                              lambda m: re.sub(r'\s+format="[^"]*"', '', m.group(0)), text)
                text = re.sub(r'<dimen name="([^"]+)">([-\d.]+%p?)</dimen>',
                              r'<item type="dimen" name="\1" format="fraction">\2</item>', text)
            else:
                text = text.replace('"@id/', '"@+id/')
            with open(d, 'w', encoding='utf-8') as fh:
                fh.write(text)


def manifest_package(folder):
    path = os.path.join(folder, 'AndroidManifest.xml')
    if not os.path.isfile(path):
        return None
    m = re.search(r'package="([^"]+)"', open(path, encoding='utf-8').read())
    return m.group(1) if m else None


def read_symbols(path):
    """R.txt rows: (java type, res type, name) -> value text."""
    symbols = {}
    if os.path.isfile(path):
        for line in open(path, encoding='utf-8'):
            parts = line.rstrip('\n').split(' ', 3)
            if len(parts) == 4:
                symbols[(parts[0], parts[1], parts[2])] = parts[3]
    return symbols


def write_r(package, symbols, folder):
    by_type = {}
    for (jtype, rtype, name), value in sorted(symbols.items()):
        by_type.setdefault(rtype, []).append((jtype, name, value))
    lines = [f'package {package};', '', 'public final class R {']
    for rtype, rows in sorted(by_type.items()):
        lines.append(f'  public static final class {rtype} {{')
        for jtype, name, value in rows:
            lines.append(f'    public static final {jtype} {name} = {value};')
        lines.append('  }')
    lines.append('}')
    out = os.path.join(folder, *package.split('.'))
    os.makedirs(out, exist_ok=True)
    with open(os.path.join(out, 'R.java'), 'w', encoding='utf-8') as fh:
        fh.write('\n'.join(lines) + '\n')


def main():
    classes = os.path.join(TARGET, 'classes')
    test_classes = os.path.join(TARGET, 'test-classes')
    unpacked = os.path.join(TARGET, 'aar')
    types = jetifier_map()
    for folder, into in (('aars', classes), ('test-aars', test_classes)):
        for g, a, v, path in find_aars(os.path.join(TARGET, folder)):
            dest = os.path.join(unpacked, f'{g}.{a}')
            unpack(path, dest)
            extract_jar(os.path.join(dest, 'classes.jar'), into, types if g in JETIFIED_GROUPS else None)
            libs = os.path.join(dest, 'libs')
            for jar in sorted(os.listdir(libs)) if os.path.isdir(libs) else []:
                extract_jar(os.path.join(libs, jar), into)

    res_dirs, libraries = [], []
    lib_res = os.path.join(TARGET, 'aar-res')
    shutil.rmtree(lib_res, ignore_errors=True)
    for g, a, v, _ in dependents_first(find_aars(os.path.join(TARGET, 'aars'))):
        dest = os.path.join(unpacked, f'{g}.{a}')
        libraries.append(dest)
        res = os.path.join(dest, 'res')
        if os.path.isdir(res) and any(os.scandir(res)):
            out = os.path.join(lib_res, f'{g}.{a}')
            rewrite_res(res, out)
            res_dirs.append(out)

    gen = os.path.join(TARGET, 'generated-sources', 'r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', os.path.join(BASE, 'src/main/AndroidManifest.xml'),
           '-S', os.path.join(BASE, 'src/main/res')]
    for d in res_dirs:
        cmd += ['-S', d]
    assets = os.path.join(BASE, 'src/main/assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    cmd += ['-I', FRAMEWORK, '-J', gen, '--output-text-symbols', TARGET,
            '-F', os.path.join(TARGET, 'resources.ap_')]
    subprocess.run(cmd, check=True)

    app_symbols = read_symbols(os.path.join(TARGET, 'R.txt'))
    app_r = os.path.join(gen, *APP_PACKAGE.split('.'), 'R.java')
    app_text = open(app_r, encoding='utf-8').read()
    for package in APP_R_COPIES:
        out = os.path.join(gen, *package.split('.'))
        os.makedirs(out, exist_ok=True)
        with open(os.path.join(out, 'R.java'), 'w', encoding='utf-8') as fh:
            fh.write(app_text.replace(f'package {APP_PACKAGE};', f'package {package};', 1))

    per_package = {}
    for lib in libraries:
        package = manifest_package(lib)
        if not package or package == APP_PACKAGE:
            continue
        for key in read_symbols(os.path.join(lib, 'R.txt')):
            if key in app_symbols:
                per_package.setdefault(package, {})[key] = app_symbols[key]
    for package, symbols in per_package.items():
        if symbols:
            write_r(package, symbols, gen)

    config = os.path.join(TARGET, 'generated-test-resources', 'com', 'android', 'tools')
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, 'test_config.properties'), 'w', encoding='utf-8') as fh:
        fh.write(f'android_merged_manifest={BASE}/src/main/AndroidManifest.xml\n'
                 f'android_resource_apk={TARGET}/resources.ap_\n'
                 f'android_custom_package={APP_PACKAGE}\n')


if __name__ == '__main__':
    main()
