#!/usr/bin/env python3
"""Build step (build/resources.sh): rewrites an AAR's res folder into the forms that Debian's
aapt2 (2.19) reads. It knows no <macro>, and it links against the API 29 framework-res.apk, which
has no android:lStar (API 31). Folders for API 30 and above, which name framework resources that
API 29 lacks, are left out."""
import os, re, shutil, sys

res = sys.argv[1]
for d in os.listdir(res):
    v = re.search(r'-v(\d+)(-|$)', d)
    if v and int(v.group(1)) >= 30:
        shutil.rmtree(os.path.join(res, d))
files = [os.path.join(d, f) for d, _, fs in os.walk(res) for f in fs if f.endswith('.xml')]
texts = {f: open(f, encoding='utf-8').read() for f in files}

macros = {}
for f, t in texts.items():
    for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', t):
        macros[name] = value.strip()

def expand(value, depth=0):
    m = re.fullmatch(r'@macro/(\S+)', value)
    return expand(macros[m.group(1)], depth + 1) if m and depth < 10 else value

for f, t in texts.items():
    n = re.sub(r'[ \t]*<attr name="android:lStar"\s*/>\n?', '', t)
    n = re.sub(r'\s+android:lStar="[^"]*"', '', n)
    n = re.sub(r'[ \t]*<macro name="[^"]+">[^<]*</macro>\n?', '', n)
    n = re.sub(r'@macro/[A-Za-z0-9_.]+', lambda m: expand(m.group(0)), n)
    if n != t:
        open(f, 'w', encoding='utf-8').write(n)
