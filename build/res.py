"""Compiles the app's resources and the AARs' into the table that Robolectric loads, with
Debian's aapt, and writes an R.java for each library package (the app's own R classes are in
src/main/java, with ids that src/main/res/values/public.xml fixes).

    python3 build/res.py MANIFEST APP_RES AAR_DIR AAR_RES_DIR OUT_AP GEN_DIR SRC_DIR
"""
import glob, os, re, shutil, subprocess, sys, zipfile

manifest, app_res, aars, aar_res, out_ap, gen, src = sys.argv[1:8]
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'

packages = []
for aar in sorted(glob.glob(os.path.join(aars, '*.aar'))):
    m = re.search(r'package="([^"]+)"', zipfile.ZipFile(aar).read('AndroidManifest.xml').decode('utf-8'))
    if m and m.group(1) not in packages:
        packages.append(m.group(1))

cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', manifest, '-I', FRAMEWORK, '-F', out_ap,
       '-J', gen, '--extra-packages', ':'.join(packages)]
if os.path.isdir(app_res):
    cmd += ['-S', app_res]
for res in sorted(glob.glob(os.path.join(aar_res, '*', 'res'))):
    cmd += ['-S', res]
shutil.rmtree(gen, ignore_errors=True)
os.makedirs(gen)
os.makedirs(os.path.dirname(out_ap), exist_ok=True)
subprocess.run(cmd, check=True)

# The app's own R classes stand in src/main/java; drop what aapt wrote for those packages.
for r in glob.glob(os.path.join(gen, '**', 'R.java'), recursive=True):
    rel = os.path.relpath(r, gen)
    if os.path.dirname(rel).replace(os.sep, '.') not in packages and os.path.exists(os.path.join(src, rel)):
        os.remove(r)
