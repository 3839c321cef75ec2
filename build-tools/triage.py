#!/usr/bin/env python3
"""Finds the set of first-commit files that compile together.
Usage: python3 build-tools/triage.py . [--write]   (after `mvn -q generate-sources`; raw compiler output goes to /tmp/triage-*)
Compiles REPO/src/main/java + REPO/stubs + generated R with kotlinc then javac, excluding erroring files
iteratively. Prints the excluded files with their first error. --write rewrites README's list."""
import os, re, subprocess, sys, glob, tempfile, shutil
repo = os.path.abspath(sys.argv[1]); write = "--write" in sys.argv; os.chdir(repo)
M = os.path.expanduser("~/.m2/repository")
kc = ":".join(glob.glob(M+"/org/jetbrains/kotlin/kotlin-compiler-embeddable/2.2.21/*.jar")+
  glob.glob(M+"/org/jetbrains/kotlin/kotlin-daemon-embeddable/2.2.21/*.jar")+
  glob.glob(M+"/org/jetbrains/kotlin/kotlin-stdlib/2.2.21/kotlin-stdlib-2.2.21.jar")+
  glob.glob(M+"/org/jetbrains/kotlin/kotlin-script-runtime/2.2.21/*.jar")+
  glob.glob(M+"/org/jetbrains/kotlin/kotlin-reflect/1.6.10/*.jar")+
  glob.glob(M+"/org/jetbrains/intellij/deps/trove4j/1.0.20200330/*.jar")+
  glob.glob(M+"/org/jetbrains/annotations/13.0/*.jar")+
  glob.glob(M+"/org/jetbrains/kotlinx/kotlinx-coroutines-core-jvm/1.8.0/*.jar"))
cpf = os.path.join(repo, "target/triage-cp.txt")
if not os.path.exists(cpf):
    subprocess.run(["mvn","-B","-ntp","-q","dependency:build-classpath","-Dmdep.outputFile="+cpf],cwd=repo,check=True,stdout=subprocess.DEVNULL)
cp = open(cpf).read().strip()+":"+os.path.join(repo,"target/classes")
src = os.path.join(repo,"src/main/java"); stubs=os.path.join(repo,"stubs"); rdir=os.path.join(repo,"target/generated-sources/aapt")
def files(d, ext):
    return sorted(p for p in glob.glob(d+"/**/*"+ext, recursive=True)) if os.path.isdir(d) else []
allsrc = files(src,".java")+files(src,".kt")
stubsrc = files(stubs,".java")+files(stubs,".kt")
rsrc = files(rdir,".java")
excluded = {}
out = tempfile.mkdtemp()
errre = re.compile(r"^(?:e: )?(?:file://)?([^:\s]+\.(?:java|kt)):(\d+)(?::\d+)?:? (?:error: )?(.*)$")
while True:
    inc = [f for f in allsrc if f not in excluded]
    kts = [f for f in inc if f.endswith(".kt")]+[f for f in stubsrc if f.endswith(".kt")]
    javas = [f for f in inc if f.endswith(".java")]+[f for f in stubsrc if f.endswith(".java")]+rsrc
    shutil.rmtree(out); os.makedirs(out+"/k"); os.makedirs(out+"/j")
    bad = {}
    if kts:
        r = subprocess.run(["java","-Xmx3g","-cp",kc,"org.jetbrains.kotlin.cli.jvm.K2JVMCompiler","-no-stdlib","-no-reflect",
            "-jvm-target","17","-nowarn","-cp",cp+":"+M+"/org/jetbrains/kotlin/kotlin-stdlib/2.2.21/kotlin-stdlib-2.2.21.jar","-d",out+"/k"]+kts+javas,
            capture_output=True,text=True)
        rounds = globals().setdefault("rounds", [0]); rounds[0]+=1
        open(f"/tmp/triage-{os.path.basename(repo)}-k{rounds[0]}.txt","w").write(r.stdout+r.stderr)
        for line in (r.stdout+r.stderr).splitlines():
            m = errre.match(re.sub(r"\x1b\[[0-9;]*m","",line))
            if m and ("error" in line or line.startswith("e:") or "file://" in line):
                bad.setdefault(os.path.abspath(m.group(1)), f"{os.path.basename(m.group(1))}:{m.group(2)} {m.group(3)}")
        if r.returncode != 0 and not bad:
            print((r.stdout+r.stderr)[-3000:]); sys.exit(1)
    if not bad:
        r = subprocess.run(["javac","-nowarn","-proc:none","-Xmaxerrs","100000","-encoding","UTF-8","-cp",cp+":"+out+"/k","-d",out+"/j"]+javas,capture_output=True,text=True)
        open(f"/tmp/triage-{os.path.basename(repo)}-javac.txt","w").write(r.stderr)
        last = None
        for line in r.stderr.splitlines():
            m = errre.match(line)
            if m and ": error:" in line:
                last = os.path.abspath(m.group(1))
                bad.setdefault(last, f"{os.path.basename(m.group(1))}:{m.group(2)} {m.group(3)}")
            elif last and line.strip().startswith("symbol:") and bad[last].endswith("cannot find symbol"):
                bad[last] += " " + line.strip().split(None,1)[1].strip()
        if r.returncode != 0 and not bad:
            print(r.stderr[-3000:]); sys.exit(1)
    stubbad = [f for f in bad if not f.startswith(src)]
    if stubbad:
        print("errors outside src/main/java:"); [print(" ", bad[f]) for f in stubbad]; sys.exit(1)
    if not bad: break
    excluded.update(bad)
    print(f"round: +{len(bad)} excluded, {len(excluded)} total", file=sys.stderr)
rel = lambda f: os.path.relpath(f, src)
print(f"{len(allsrc)-len(excluded)} of {len(allsrc)} compile; excluded {len(excluded)}")
kept = dict(re.findall(r"^- `([^`]+)` (kept out: .*)$", open(os.path.join(repo,"README.md")).read(), re.M))  # reasons written by hand
lines = ["- `%s` %s" % (rel(f), kept.get(rel(f)) or excluded[f].replace("`", "'")) for f in sorted(excluded)]
print("\n".join(lines))
if write:
    rd = os.path.join(repo,"README.md"); t = open(rd).read()
    a = t.index("<!-- excluded:begin -->")+len("<!-- excluded:begin -->"); b = t.index("<!-- excluded:end -->")
    open(rd,"w").write(t[:a]+"\n"+"\n".join(lines)+"\n"+t[b:])
