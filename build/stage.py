#!/usr/bin/env python3
"""The staged tree's sorting pass (README, "How files come into the build").

Brings every file of src/excluded back (src/excluded/java -> src/main/java, src/excluded/stubs ->
stubs/java), then compiles as the build does (Kotlin with the Java sources in view, then javac)
and moves each file with errors back out, until both compilers pass. Run from the root after
`mvn -B clean generate-sources` (so that target/classes holds only the AARs' classes):

    python3 build/stage.py

With STAGE_KEEP=1 nothing is brought back first: the pass only takes out what fails (to check a tree
after moving chosen files in by hand).
"""
import glob, os, re, shutil, subprocess, sys

ROOT = os.getcwd()
SRC, EXC, STUBS = ROOT + '/src/main/java', ROOT + '/src/excluded/java', ROOT + '/stubs/java'
EXC_STUBS = ROOT + '/src/excluded/stubs'
T = ROOT + '/target'
M2 = os.path.expanduser('~/.m2/repository/')
KV = '2.1.21'
K = M2 + 'org/jetbrains/kotlin/'
COMPILER = ':'.join([
    K + f'kotlin-compiler/{KV}/kotlin-compiler-{KV}.jar', K + f'kotlin-stdlib/{KV}/kotlin-stdlib-{KV}.jar',
    K + f'kotlin-script-runtime/{KV}/kotlin-script-runtime-{KV}.jar', K + 'kotlin-reflect/1.6.10/kotlin-reflect-1.6.10.jar',
    M2 + 'org/jetbrains/intellij/deps/trove4j/1.0.20200330/trove4j-1.0.20200330.jar',
    M2 + 'org/jetbrains/kotlinx/kotlinx-coroutines-core-jvm/1.8.1/kotlinx-coroutines-core-jvm-1.8.1.jar',
    M2 + 'org/jetbrains/annotations/13.0/annotations-13.0.jar'])
XMX = os.environ.get('XMX', '18g')


def run(cmd):
    r = subprocess.run(cmd, capture_output=True, text=True, cwd=ROOT)
    return r.returncode == 0, r.stdout + r.stderr


def bring_back():
    for base, dest in ((EXC, SRC), (EXC_STUBS, STUBS)):
        for p in glob.glob(base + '/**/*.*', recursive=True):
            d = os.path.join(dest, os.path.relpath(p, base))
            os.makedirs(os.path.dirname(d), exist_ok=True)
            os.rename(p, d)
    shutil.rmtree(ROOT + '/src/excluded', ignore_errors=True)


def roots():
    return [SRC] + ([STUBS] if os.path.isdir(STUBS) else [])


def move_out(paths):
    for p in paths:
        d = os.path.join(EXC, os.path.relpath(p, SRC)) if p.startswith(SRC + '/') \
            else os.path.join(EXC_STUBS, os.path.relpath(p, STUBS))
        os.makedirs(os.path.dirname(d), exist_ok=True)
        os.rename(p, d)
    for r in roots():
        for d, _, _ in sorted(os.walk(r), key=lambda x: -len(x[0])):
            if d != r and not os.listdir(d):
                os.rmdir(d)


def files_with_errors(log, pattern):
    bad = {os.path.abspath(os.path.join(ROOT, m.group(1))) for m in re.finditer(pattern, log, re.M)}
    bad |= {os.path.abspath(os.path.join(ROOT, m.group(1))) for m in re.finditer(r'While analysing (\S+?\.kt):', log)}
    return bad


def main():
    ok, _ = run(['mvn', '-q', '-o', 'dependency:build-classpath', '-Dmdep.outputFile=' + T + '/cp.txt'])
    if not ok:
        sys.exit('mvn dependency:build-classpath failed')
    cp = T + '/classes:' + open(T + '/cp.txt').read().strip() + ':' + K + f'kotlin-stdlib/{KV}/kotlin-stdlib-{KV}.jar'
    r_dir, plugins = T + '/generated-sources/r', T + '/compiler-plugins/'
    kout, jout = T + '/stage/kotlin', T + '/stage/java'
    if not os.environ.get('STAGE_KEEP'):
        bring_back()
    while True:
        shutil.rmtree(kout, ignore_errors=True)
        ok, log = run(['java', '-Xmx' + XMX, '-Xss8m', '-cp', COMPILER, 'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler',
                       '-no-stdlib', '-no-reflect', '-jvm-target', '17', '-nowarn',
                       '-Xplugin=' + plugins + 'compose-relocated.jar', '-Xplugin=' + plugins + 'parcelize-relocated.jar',
                       '-Xnullability-annotations=@android.annotation:warn', '-Xnullability-annotations=@libcore.util:warn',
                       '-opt-in=androidx.compose.material.ExperimentalMaterialApi',
                       '-opt-in=androidx.compose.foundation.ExperimentalFoundationApi',
                       '-cp', cp, '-d', kout] + roots() + [r_dir])
        bad = files_with_errors(log, r'^(\S+?\.kt):\d+:\d+: error:')
        print('kotlin:', len(bad), 'files with errors', flush=True)
        if bad:
            move_out(bad)
            continue
        if not ok:
            sys.exit(log[-3000:])
        shutil.rmtree(jout, ignore_errors=True)
        os.makedirs(jout)
        java = [p for r in roots() + [r_dir] for p in glob.glob(r + '/**/*.java', recursive=True)]
        with open(T + '/stage/javafiles', 'w') as f:
            f.write('\n'.join(java))
        ok, log = run(['javac', '-J-Xmx8g', '-proc:none', '-nowarn', '-encoding', 'UTF-8', '-Xmaxerrs', '1000000',
                       '--release', '17', '-cp', kout + ':' + cp, '-d', jout, '@' + T + '/stage/javafiles'])
        bad = {p for p in files_with_errors(log, r'^(\S+?\.java):\d+: error:') if any(p.startswith(r) for r in roots())}
        print('javac:', len(bad), 'files with errors', flush=True)
        if bad:
            move_out(bad)
            continue
        if not ok:
            sys.exit(log[-3000:])
        break
    print('in the build:', sum(len(glob.glob(r + '/**/*.*', recursive=True)) for r in roots()), 'files')


if __name__ == '__main__':
    main()
