"""Compiles the app's resources and the AARs' into the table that Robolectric loads, with
Debian's aapt, and writes an R.java for each library package.

    python3 build/res.py MANIFEST APP_RES AAR_DIR AAR_RES_DIR OUT_AP GEN_DIR SRC_DIR

The app's own R classes stand in src/main/java with fixed ids; each id they give to a resource
that the resources hold is fixed in a generated public.xml. Those ids number the types as aapt2
does (anim 0x01, attr 0x04…), while aapt v1 wants attr first: the table is built with the two
type numbers swapped and swapped back afterwards, in the table, the compiled XML and the
generated R classes.
"""
import glob, os, re, shutil, struct, subprocess, sys, zipfile

manifest, app_res, aars, aar_res, out_ap, gen, src = sys.argv[1:8]
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
SWAP = {0x01: 0x04, 0x04: 0x01}


def swap_id(v):
    if v >> 24 == 0x7f and (v >> 16) & 0xff in SWAP:
        return (v & 0xff00ffff) | (SWAP[(v >> 16) & 0xff] << 16)
    return v


# --- what the resource folders hold: (type, name) ---
def resources_in(res_dirs):
    have = {}  # (type, name as R writes it) -> the resource's own name
    for res in res_dirs:
        for folder in os.listdir(res):
            kind = folder.split('-')[0]
            path = os.path.join(res, folder)
            for f in os.listdir(path):
                full = os.path.join(path, f)
                if kind == 'values':
                    text = open(full, encoding='utf-8').read()
                    for tag, attrs in re.findall(r'<([\w-]+)((?:\s+[\w:]+="[^"]*")*)\s*/?>', text):
                        name = re.search(r'\bname="([^"]+)"', attrs)
                        if not name or ':' in name.group(1):
                            continue
                        n = name.group(1)
                        typ = re.search(r'\btype="([^"]+)"', attrs)
                        if tag == 'item' and typ:
                            have[(typ.group(1), n.replace('.', '_'))] = n
                        elif tag in ('enum', 'flag'):
                            have[('id', n.replace('.', '_'))] = n
                        elif tag in ('string-array', 'integer-array', 'array'):
                            have[('array', n.replace('.', '_'))] = n
                        elif tag in ('string', 'color', 'dimen', 'style', 'attr', 'bool', 'integer',
                                     'plurals', 'fraction', 'drawable', 'id'):
                            have[(tag, n.replace('.', '_'))] = n
                else:
                    have[(kind, f.split('.')[0])] = f.split('.')[0]
                    if f.endswith('.xml'):
                        text = open(full, encoding='utf-8', errors='replace').read()
                        for i in re.findall(r'@\+id/([\w.]+)', text):
                            have[('id', i)] = i
    return have


def app_ids():
    ids = {}
    for r in glob.glob(os.path.join(src, '**', 'R.java'), recursive=True):
        rel = os.path.relpath(os.path.dirname(r), src).replace(os.sep, '.')
        if rel in packages:
            continue  # a copy of a library's R: the library's own is generated
        kind = None
        for line in open(r, encoding='utf-8'):
            m = re.match(r'\s*public static (?:final )?class (\w+)', line)
            if m:
                kind = m.group(1)
                continue
            m = re.search(r'(?:public static final int |^\s*)(\w+) = (0x[0-9a-fA-F]+|-?\d+);', line)
            if m and kind != 'styleable':
                v = int(m.group(2), 0) & 0xffffffff
                if v >> 24 == 0x7f:
                    ids[(kind, m.group(1))] = v
    return ids


packages = []
for aar in sorted(glob.glob(os.path.join(aars, '*.aar'))):
    m = re.search(r'package="([^"]+)"', zipfile.ZipFile(aar).read('AndroidManifest.xml').decode('utf-8'))
    if m and m.group(1) not in packages:
        packages.append(m.group(1))

res_dirs = ([app_res] if os.path.isdir(app_res) else []) + sorted(glob.glob(os.path.join(aar_res, '*', 'res')))
have = resources_in(res_dirs)
declared = set()  # public ids that src/main/res already fixes itself
for values in glob.glob(os.path.join(app_res, 'values*', '*.xml')):
    for kind, name in re.findall(r'<public\s+type="([^"]+)"\s+name="([^"]+)"', open(values, encoding='utf-8').read()):
        declared.add((kind, name.replace('.', '_')))
public_res = os.path.join(os.path.dirname(out_ap), 'public-res')
shutil.rmtree(public_res, ignore_errors=True)
os.makedirs(os.path.join(public_res, 'values'))
# aapt v1 can't see an id that only a layout's @+id declares when public.xml names it.
layout_ids = set()
for xml in glob.glob(os.path.join(app_res, '*', '*.xml')):
    if not os.path.basename(os.path.dirname(xml)).startswith('values'):
        layout_ids.update(re.findall(r'@\+id/([\w.]+)', open(xml, encoding='utf-8', errors='replace').read()))
with open(os.path.join(public_res, 'values', 'ids.xml'), 'w') as out:
    out.write('<resources>\n' + ''.join('  <item type="id" name="%s"/>\n' % i for i in sorted(layout_ids)) + '</resources>\n')
with open(os.path.join(public_res, 'values', 'public.xml'), 'w') as out:
    out.write('<resources>\n')
    for (kind, name), v in sorted(app_ids().items()):
        if (kind, name) in have and (kind, name) not in declared:
            out.write('  <public type="%s" name="%s" id="0x%08x"/>\n' % (kind, have[(kind, name)], swap_id(v)))
    out.write('</resources>\n')

cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', manifest, '-I', FRAMEWORK, '-F', out_ap,
       '-J', gen, '--extra-packages', ':'.join(packages), '-S', public_res]
for res in res_dirs:
    cmd += ['-S', res]
assets = os.path.join(os.path.dirname(os.path.abspath(app_res)), 'assets')
if os.path.isdir(assets):
    cmd += ['-A', assets]
shutil.rmtree(gen, ignore_errors=True)
os.makedirs(gen)
subprocess.run(cmd, check=True)


# --- swap the two type numbers back ---
def fix_value(b, off):
    kind = b[off + 3]
    if kind in (0x01, 0x02, 0x07, 0x08):
        struct.pack_into('<I', b, off + 4, swap_id(struct.unpack_from('<I', b, off + 4)[0]))


def fix_table(b):
    pos = struct.unpack_from('<H', b, 2)[0]
    while pos < len(b):
        ctype, hsize, size = struct.unpack_from('<HHI', b, pos)
        if ctype == 0x0200:
            fix_package(b, pos, hsize, size)
        pos += size


def fix_package(b, start, hsize, size):
    type_strings = start + struct.unpack_from('<I', b, start + 268)[0]
    count, = struct.unpack_from('<I', b, type_strings + 8)
    offsets = type_strings + struct.unpack_from('<H', b, type_strings + 2)[0]
    if count >= 4:
        a, d = struct.unpack_from('<II', b, offsets), struct.unpack_from('<I', b, offsets + 12)
        struct.pack_into('<I', b, offsets, d[0])
        struct.pack_into('<I', b, offsets + 12, a[0])
    pos = start + hsize
    while pos < start + size:
        ctype, chsize, csize = struct.unpack_from('<HHI', b, pos)
        if ctype in (0x0201, 0x0202):
            b[pos + 8] = SWAP.get(b[pos + 8], b[pos + 8])
        if ctype == 0x0201:
            entry_count, entries_start = struct.unpack_from('<II', b, pos + 12)
            for i in range(entry_count):
                off, = struct.unpack_from('<I', b, pos + chsize + 4 * i)
                if off == 0xffffffff:
                    continue
                e = pos + entries_start + off
                esize, flags = struct.unpack_from('<HH', b, e)
                if flags & 0x0001:
                    struct.pack_into('<I', b, e + 8, swap_id(struct.unpack_from('<I', b, e + 8)[0]))
                    n, = struct.unpack_from('<I', b, e + 12)
                    for k in range(n):
                        m = e + esize + 12 * k
                        struct.pack_into('<I', b, m, swap_id(struct.unpack_from('<I', b, m)[0]))
                        fix_value(b, m + 4)
                else:
                    fix_value(b, e + esize)
        pos += csize


def fix_xml(b):
    pos = struct.unpack_from('<H', b, 2)[0]
    while pos < len(b):
        ctype, hsize, size = struct.unpack_from('<HHI', b, pos)
        if ctype == 0x0180:
            for p in range(pos + hsize, pos + size, 4):
                struct.pack_into('<I', b, p, swap_id(struct.unpack_from('<I', b, p)[0]))
        elif ctype == 0x0102:
            ext = pos + hsize
            astart, asize, acount = struct.unpack_from('<HHH', b, ext + 8)
            for k in range(acount):
                fix_value(b, ext + astart + asize * k + 12)
        elif ctype == 0x0104:
            fix_value(b, pos + hsize + 4)
        pos += size


tmp = out_ap + '.tmp'
with zipfile.ZipFile(out_ap) as zin, zipfile.ZipFile(tmp, 'w') as zout:
    for info in zin.infolist():
        data = bytearray(zin.read(info))
        if info.filename == 'resources.arsc':
            fix_table(data)
        elif info.filename.endswith('.xml') and data[:2] == b'\x03\x00':
            fix_xml(data)
        zout.writestr(info, bytes(data))
os.replace(tmp, out_ap)

for r in glob.glob(os.path.join(gen, '**', 'R.java'), recursive=True):
    rel = os.path.relpath(r, gen)
    # The app's own R classes stand in src/main/java; drop what aapt wrote for those packages.
    if os.path.dirname(rel).replace(os.sep, '.') not in packages and os.path.exists(os.path.join(src, rel)):
        os.remove(r)
        continue
    text = open(r, encoding='utf-8').read()
    text = re.sub(r'0x7f0([14])([0-9a-f]{4})', lambda m: '0x7f0%s%s' % ('4' if m.group(1) == '1' else '1', m.group(2)), text)
    # aar.py drops the framework attrs that aapt v1 lacks (lStar, fontVariationSettings…); the
    # libraries still read S_android_X, so it names the library's own S_X slot.
    for s, x, v in re.findall(r'public static final int (\w+)_(lStar|fontVariationSettings) = (\d+);', text):
        if '%s_android_%s ' % (s, x) not in text:
            text = text.replace('public static final int %s_%s = %s;' % (s, x, v),
                                'public static final int %s_%s = %s;\n        public static final int %s_android_%s = %s;' % (s, x, v, s, x, v))
    open(r, 'w', encoding='utf-8').write(text)
