#!/usr/bin/env python3
"""Build step (build/resources.sh): rewrites an AAR's res folder into the forms that Debian's
aapt 1 reads. aapt 1 knows no <id name="x"/> shorthand, no <macro>, no android:lStar (API 31,
absent from the API 29 framework-res.apk that it links against), and refuses an attr named
twice in one declare-styleable, nor a format on an android: attr, nor a forward @id in a layout,
nor a fraction written as <dimen>. Folders for API 30 and above, which name framework resources
that API 29 lacks, are left out."""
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

def dedupe_styleable(m):
    seen, out = set(), []
    for line in m.group(0).split('\n'):
        a = re.search(r'<attr\s+(?:format="[^"]*"\s+)?name="([^"]+)"', line)
        if a and a.group(1) in seen and line.strip().endswith('/>'):
            continue
        if a:
            seen.add(a.group(1))
        out.append(line)
    return '\n'.join(out)

for f, t in texts.items():
    n = re.sub(r'<id name="([^"]*)"\s*/>', r'<item type="id" name="\1"/>', t)
    n = re.sub(r'[ \t]*<attr name="android:lStar"\s*/>\n?', '', n)
    n = re.sub(r'\s+android:lStar="[^"]*"', '', n)
    n = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', n)
    n = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', n)
    if os.sep + 'layout' in f:
        n = n.replace('"@id/', '"@+id/')
    n = re.sub(r'[ \t]*<macro name="[^"]+">[^<]*</macro>\n?', '', n)
    n = re.sub(r'@macro/[A-Za-z0-9_.]+', lambda m: expand(m.group(0)), n)
    n = re.sub(r'<declare-styleable[^>]*>.*?</declare-styleable>', dedupe_styleable, n, flags=re.S)
    if n != t:
        open(f, 'w', encoding='utf-8').write(n)
