"""Unpacks the AARs that Maven copied: each one's classes.jar (and libs/*.jar) into the class
folder, and its res/ into a folder of its own, turned into what Debian's aapt (v1) reads.

    python3 build/aar.py AAR_DIR CLASSES_DIR RES_DIR
"""
import glob, io, os, re, sys, zipfile

aars, classes, resout = sys.argv[1:4]

# Framework attributes newer than Debian's framework-res (API 29): aapt can't resolve them.
NEW_ATTRS = ('lStar', 'fontVariationSettings', 'windowSplashScreen', 'preferKeepClear',
             'requestedHorizontalResizeMode', 'isCredential', 'shouldUseDefaultUnfoldTransition',
             'windowOptOutEdgeToEdgeEnforcement')


def new_api(qualifiers):
    m = re.search(r'-v(\d+)', qualifiers)
    return m and int(m.group(1)) > 29


def unmacro(text, macros):
    for _ in range(3):
        text = re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)), text)
    return text


def fix_values(text, macros):
    text = re.sub(r'<id name=', '<item type="id" name=', text)
    text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', text)
    text = unmacro(text, macros)
    text = re.sub(r'<attr format="[^"]*" name="android:', '<attr name="android:', text)
    text = re.sub(r'<dimen name="([^"]+)">([\d.]+%)</dimen>', r'<item name="\1" type="dimen">\2</item>', text)
    text = re.sub(r'\s*<(attr|item)\s[^>]*android:(%s)[^>]*?(/>|>[^<]*</\1>)' % '|'.join(NEW_ATTRS), '', text)

    def dedupe(m):
        seen, out = set(), []
        for line in m.group(2).split('\n'):
            a = re.search(r'<attr name="([^"]+)"', line)
            if a and line.strip().endswith('/>'):
                if a.group(1) in seen:
                    continue
                seen.add(a.group(1))
            out.append(line)
        return m.group(1) + '\n'.join(out) + m.group(3)
    return re.sub(r'(<declare-styleable[^>]*>)(.*?)(</declare-styleable>)', dedupe, text, flags=re.S)


todo = [a for a in sorted(glob.glob(os.path.join(aars, '*.aar'))) if not os.path.exists(a + '.done')]
# aapt2 macros (material's @macro/…) are put in place; aapt v1 has none.
macros = {}
for aar in todo:
    z = zipfile.ZipFile(aar)
    for n in z.namelist():
        if n.startswith('res/values') and n.endswith('.xml'):
            macros.update(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', z.read(n).decode('utf-8')))

for aar in todo:
    mark = aar + '.done'
    name = os.path.basename(aar)[:-4]
    z = zipfile.ZipFile(aar)
    ids = set()
    for n in z.namelist():
        if n == 'classes.jar' or (n.startswith('libs/') and n.endswith('.jar')):
            j = zipfile.ZipFile(io.BytesIO(z.read(n)))
            j.extractall(classes, [m for m in j.namelist()
                                  if not m.startswith('META-INF/') or m.endswith('.kotlin_module')])
        elif n.startswith('res/') and not n.endswith('/'):
            folder = n.split('/')[1]
            if new_api(folder):
                continue
            data = z.read(n)
            if folder.startswith('values') and n.endswith('.xml'):
                data = fix_values(data.decode('utf-8'), macros).encode('utf-8')
            elif n.endswith('.xml'):
                text = unmacro(data.decode('utf-8'), macros)
                text = re.sub(r'\s+android:(%s)="[^"]*"' % '|'.join(NEW_ATTRS), '', text)
                ids.update(re.findall(r'@\+id/([\w.]+)', text))
                data = text.encode('utf-8')
            path = os.path.join(resout, name, n)
            os.makedirs(os.path.dirname(path), exist_ok=True)
            open(path, 'wb').write(data)
    if ids:
        # aapt v1 can't see an id that a layout declares further down: declare them up front.
        path = os.path.join(resout, name, 'res/values/aar_ids.xml')
        os.makedirs(os.path.dirname(path), exist_ok=True)
        open(path, 'w').write('<resources>\n' + ''.join(
            '<item type="id" name="%s"/>\n' % i for i in sorted(ids)) + '</resources>\n')
    open(mark, 'w').close()
