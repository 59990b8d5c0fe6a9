#!/usr/bin/env python3
"""Gradle-style ('highest version wins') closure of Android deps, read from POMs in ~/.m2.
Missing POMs are fetched with `mvn dependency:get`. Prints one pom <dependency> line per artifact,
type taken from the POM's <packaging> (aar/jar), each with a wildcard exclusion so Maven itself
does no transitive resolution. Usage: tools/lock.py deps.txt > deps.xml
deps.txt lines: 'g:a:v' | 'g:a' (version from a 'bom g:a:v' line) ; prefix 'test ' for test scope;
'pin g:a:v' forces that version (for an artifact the registry serves only at older versions than the BOM names)."""
import os, re, subprocess, sys, xml.etree.ElementTree as ET
M2 = os.path.expanduser('~/.m2/repository')
NS = '{http://maven.apache.org/POM/4.0.0}'

def vkey(v):
    out = []
    for p in re.split(r'[.\-]', v):
        if p.isdigit(): out.append((2, int(p), ''))
        else:
            q = {'alpha': -3, 'beta': -2, 'rc': -1}.get(re.sub(r'\d+', '', p.lower()), 0)
            out.append((1 if q < 0 else 3, q, p))
    return out + [(2, 0, '')] * (6 - len(out))

_pom = {}
MISSING, FAILED = set(), set()
def fetch(coords):
    # one Maven run downloads a batch of POMs: a throwaway pom listing them as <type>pom</type>
    deps = ''.join(f'<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version><type>pom</type>'
                   '<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>'
                   for g, a, v in coords)
    d = os.path.join(os.path.dirname(os.path.abspath(__file__)), '..', 'target', 'lockfetch'); os.makedirs(d, exist_ok=True)
    open(d + '/pom.xml', 'w').write('<project><modelVersion>4.0.0</modelVersion><groupId>x</groupId><artifactId>x</artifactId>'
                                    f'<version>1</version><dependencies>{deps}</dependencies></project>')
    subprocess.run(['mvn', '-q', '-B', '-f', d + '/pom.xml', '-fae', 'dependency:resolve'], stdout=subprocess.DEVNULL, stderr=subprocess.DEVNULL)
def pom(g, a, v):
    k = (g, a, v)
    if k in _pom: return _pom[k]
    f = f'{M2}/{g.replace(".", "/")}/{a}/{v}/{a}-{v}.pom'
    if not os.path.exists(f):
        MISSING.add(k); return None
    r = ET.parse(f).getroot()
    t = lambda e, n: (e.findtext(NS + n) or '').strip()
    props = {'project.version': v, 'project.groupId': g, 'pom.version': v}
    par = r.find(NS + 'parent'); parent = None
    if par is not None:
        parent = pom(t(par, 'groupId'), t(par, 'artifactId'), t(par, 'version'))
        if parent: props = {**parent['props'], **props}
        props['project.parent.version'] = t(par, 'version')
    for p in (r.find(NS + 'properties') or []): props[p.tag.replace(NS, '')] = (p.text or '').strip()
    sub = lambda s: re.sub(r'\$\{([^}]+)\}', lambda m: props.get(m.group(1), m.group(0)), s)
    def deps(parent_el):
        out = []
        for d in parent_el.findall(f'{NS}dependencies/{NS}dependency') if parent_el is not None else []:
            ex = {(t(e, 'groupId'), t(e, 'artifactId')) for e in d.findall(f'{NS}exclusions/{NS}exclusion')}
            out.append(dict(g=sub(t(d, 'groupId')), a=sub(t(d, 'artifactId')), v=sub(t(d, 'version')),
                            scope=t(d, 'scope') or 'compile', opt=t(d, 'optional') == 'true', ex=ex,
                            type=t(d, 'type') or 'jar'))
        return out
    own = {(d['g'], d['a']): d['v'] for d in deps(r.find(NS + 'dependencyManagement'))}
    mgmt = {**parent['mgmt'], **own} if parent else own
    res = dict(packaging=t(r, 'packaging') or 'jar', deps=deps(r), mgmt=mgmt, own=own, props=props)
    for d in res['deps']:
        if not d['v']: d['v'] = mgmt.get((d['g'], d['a']), '')
    _pom[k] = res; return res

def clean(v): return v.strip('[]()').split(',')[0]

def main():
    bom, roots, pins = {}, [], {}
    for line in open(sys.argv[1]):
        line = line.split('#')[0].split()
        if not line: continue
        if line[0] == 'bom':
            g, a, v = line[1].split(':'); b = pom(g, a, v)
            if not b: return
            bom.update(b['mgmt']); continue
        if line[0] == 'pin':
            g, a, v = line[1].split(':'); pins[(g, a)] = v; continue
        scope = 'test' if line[0] == 'test' else 'compile'
        c = line[-1].split(':'); g, a = c[0], c[1]; v = c[2] if len(c) > 2 else bom[(g, a)]
        roots.append((g, a, v, scope))
    sel = {}   # (g,a) -> version ; highest requested wins, BOM entries act as constraints
    while True:
        req, scope, seen, cons = {}, {}, set(), {}
        stack = [(g, a, v, s, frozenset()) for g, a, v, s in roots]
        while stack:
            g, a, v, s, ex = stack.pop()
            key = (g, a)
            req.setdefault(key, set()).add(clean(v))
            if s == 'compile' or key not in scope: scope[key] = s if scope.get(key) != 'compile' else 'compile'
            vv = sel.get(key, clean(v))
            if (key, vv, s, ex) in seen: continue
            seen.add((key, vv, s, ex))
            p = pom(g, a, vv)
            if not p: continue
            if g.startswith('androidx.'):   # androidx POM <dependencyManagement> = Gradle constraints (keeps groups aligned)
                for ck, cv in p['own'].items():
                    for k2 in (ck, (ck[0], ck[1] + '-android')): cons.setdefault(k2, set()).add(clean(cv))
            for d in p['deps']:
                if d['scope'] not in ('compile', 'runtime') or d['opt'] or not d['v'] or '${' in d['v']: continue
                if (d['g'], d['a']) in ex or (d['g'], '*') in ex or ('*', '*') in ex: continue
                stack.append((d['g'], d['a'], d['v'], s, ex | frozenset(d['ex'])))
        if MISSING - FAILED: return
        new = {}
        for k, vs in req.items():
            if k in bom: vs = vs | {bom[k]}
            vs = vs | cons.get(k, set())
            new[k] = pins.get(k) or max(vs, key=vkey)
        if new == sel: break
        sel = new
    for (g, a), v in sorted(sel.items()):
        p = pom(g, a, v)
        if not p: continue
        kmp_root = any(d['g'] == g and d['a'] in (a + '-android', a + '-jvm') for d in p['deps'])
        if p['packaging'] == 'pom' or kmp_root: continue   # KMP root: its -android/-jvm artifact carries the classes
        typ = '<type>aar</type>' if p['packaging'].startswith('aar') else ''
        sc = '<scope>test</scope>' if scope[(g, a)] == 'test' else ''
        print(f'<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>{typ}{sc}<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>')
for _ in range(30):
    MISSING.clear(); _pom.clear()
    import io, contextlib
    buf = io.StringIO()
    with contextlib.redirect_stdout(buf): main()
    FAILED |= {k for k in MISSING if not re.fullmatch(r'[0-9][\w.\-]*', k[2])}
    todo = MISSING - FAILED
    if not todo: break
    sys.stderr.write(f'fetching {len(todo)} poms\n'); fetch(sorted(todo))
    have = lambda k: os.path.exists(f'{M2}/{k[0].replace(".", "/")}/{k[1]}/{k[2]}/{k[1]}-{k[2]}.pom')
    for k in [k for k in todo if not have(k)]:   # retry one by one; what still fails is not served
        subprocess.run(['mvn', '-q', '-B', 'dependency:get', f'-Dartifact={k[0]}:{k[1]}:{k[2]}:pom', '-Dtransitive=false'],
                       stdout=subprocess.DEVNULL, stderr=subprocess.DEVNULL)
        if not have(k): FAILED.add(k)
for k in sorted(FAILED): sys.stderr.write(f'!! not served: {":".join(k)}\n')
sys.stdout.write(buf.getvalue())
