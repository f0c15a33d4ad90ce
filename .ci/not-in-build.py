#!/usr/bin/env python3
"""Recomputes not-in-build.txt, run from the project root after ../shared/gaps.py.

Start set: the files that gaps.py's last run (target/gaps) found clean; with --from-list, the
current list; with --from-list --try-all, the current list less the files gaps.py found clean.
Then it runs mvn compile, lists each file that fails, and repeats until the build passes."""
import os, re, shutil, subprocess, sys
def ls(*a):
    return subprocess.run(["git", "ls-files", *a], capture_output=True, text=True).stdout.split()
allfiles = set(ls("src/main/java", "stubs")) | set(ls("-o", "--exclude-standard", "src/main/java", "stubs"))
allfiles = sorted(f for f in allfiles if os.path.exists(f) and f.endswith((".kt", ".java")))
bad = set()
for fn in ("target/gaps/kotlin.txt", "target/gaps/java.txt"):
    if os.path.exists(fn):
        for l in open(fn):
            m = re.match(r"^(\S+\.(?:kt|java)):\d+", l)
            if m: bad.add(os.path.relpath(m.group(1)))
if "--from-list" in sys.argv:
    excluded = set(l.strip() for l in open("not-in-build.txt") if l.strip())
    if "--try-all" in sys.argv:
        excluded = set(f for f in excluded if f in bad)
else:
    excluded = set(f for f in allfiles if f in bad)
excluded &= set(allfiles)
def write():
    with open("not-in-build.txt", "w") as f:
        for p in sorted(excluded):
            f.write(p + "\n")
for it in range(60):
    write()
    # classes of files taken out in an earlier round must not stay on the class path
    shutil.rmtree("target/classes", ignore_errors=True)
    r = subprocess.run(["mvn", "-B", "-o", "-q", "compile"], capture_output=True, text=True)
    out = r.stdout + r.stderr
    if r.returncode == 0:
        print("build passes; files in build:", len(allfiles) - len(excluded), "excluded:", len(excluded))
        break
    failing = set()
    for m in re.finditer(r"target/build-src/(\S+?\.(?:kt|java))", out):
        failing.add("src/main/java/" + m.group(1))
    for m in re.finditer(r"target/build-stubs/(\S+?\.(?:kt|java))", out):
        failing.add("stubs/" + m.group(1))
    failing &= set(allfiles)
    failing -= excluded
    if not failing:
        print(out[-4000:]); sys.exit("build fails but no source file named")
    print("iteration", it, "removing", len(failing), flush=True)
    excluded |= failing
