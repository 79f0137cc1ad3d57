#!/usr/bin/env python3
"""Writes the list of first-commit files that do not compile yet into pom.xml.
Usage: tools/set-excludes.py FILE (one path under src/main/java per line)."""
import re, sys
paths = sorted({l.strip().replace('src/main/java/', '') for l in open(sys.argv[1]) if l.strip().startswith('src/main/java/')})
pom = open('pom.xml').read()
body = ''.join(f'            <exclude>{p}</exclude>\n' for p in paths)
pom = re.sub(r'(<!-- EXCLUDES-BEGIN[^\n]*\n)(.*?)(\s*<!-- EXCLUDES-END -->)', lambda m: m.group(1) + body.rstrip('\n') + m.group(3), pom, flags=re.S)
open('pom.xml', 'w').write(pom)
print(len(paths), 'excluded')
