import java.io.*;
import java.nio.file.*;
import java.util.*;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.*;

/**
 * Computes the full closure of Android library dependencies (AARs and jars) the way Gradle would
 * (highest version wins, Gradle "constraints" published as POM dependencyManagement are honoured,
 * untyped references to AAR-only artifacts are fixed up), and writes it as a flat, fully typed
 * dependency list between the GENERATED markers of android-deps/pom.xml.
 *
 * Why: Google's POMs often reference AARs without <type>aar</type>, so plain Maven transitive
 * resolution fails with "Could not find artifact ...:jar". The generated list disables Maven's
 * transitive resolution for these entries (exclusion *:*), like a lock file.
 *
 * Usage (from the repo root):  java android-deps/ResolveAndroidDeps.java android-deps
 * Reads android-deps/roots.txt (one groupId:artifactId:version per line, # comments).
 * Downloads missing POMs/artifacts into the local Maven repository with `mvn dependency:get`.
 */
public class ResolveAndroidDeps {
  /**
   * Fetched files are looked up under this directory, and fetch counts an artifact as present only
   * when its file exists here.
   */
  static final Path REPO = Paths.get(System.getProperty("maven.repo.local",
      System.getProperty("user.home") + "/.m2/repository"));

  /**
   * scope is "compile" when the POM names none, and type is null when absent; v is never null,
   * because deps() skips entries without a version.
   */
  record Dep(String g, String a, String v, String scope, boolean optional, String type) {}
  /**
   * packaging is "jar" when the POM names none; constraints hold the parent's managed entries
   * followed by this POM's own, without import-scope ones.
   */
  record Pom(String g, String a, String v, String packaging, List<Dep> deps, List<Dep> constraints) {}

  /**
   * A POM that could not be fetched is cached as null, so it is tried only once per run.
   */
  static final Map<String, Pom> pomCache = new HashMap<>();
  static final Map<String, String> kindCache = new HashMap<>(); // g:a:v -> aar|jar|none

  public static void main(String[] args) throws Exception {
    Path base = Paths.get(args.length > 0 ? args[0] : "android-deps");
    List<String[]> roots = new ArrayList<>();
    for (String line : Files.readAllLines(base.resolve("roots.txt"))) {
      // Each remaining line must be g:a:v; fewer parts fail below at r[2].
      line = line.replaceAll("#.*", "").trim();
      if (!line.isEmpty()) roots.add(line.split(":"));
    }
    // Fixpoint: chosen version per groupId:artifactId = max of all requested versions from nodes in graph.
    Map<String, String> chosen = new TreeMap<>();
    // A root listed twice keeps its higher version.
    for (String[] r : roots) chosen.merge(r[0] + ":" + r[1], r[2], ResolveAndroidDeps::max);
    Map<String, String> kinds = new TreeMap<>();
    // Each pass walks the graph with the versions the previous pass chose and recomputes them; the
    // loop stops once a pass changes no version.
    for (int iter = 0; ; iter++) {
      Map<String, String> requested = new HashMap<>();
      Map<String, String> constraints = new HashMap<>();
      Set<String> seen = new HashSet<>();
      Deque<String> queue = new ArrayDeque<>();
      for (String[] r : roots) { String ga = r[0] + ":" + r[1]; requested.merge(ga, r[2], ResolveAndroidDeps::max); queue.add(ga); }
      kinds.clear();
      while (!queue.isEmpty()) {
        String ga = queue.poll();
        if (!seen.add(ga)) continue;
        // A node first reached in this pass has no chosen version yet and uses the highest version
        // requested for it so far.
        String v = chosen.getOrDefault(ga, requested.get(ga));
        String[] p = ga.split(":");
        Pom pom = pom(p[0], p[1], v);
        // A version chosen earlier may be superseded in a later pass, so a missing POM is an error
        // only if it is still missing at the fixpoint.
        if (pom == null) { kinds.put(ga, "missing:" + v); continue; } // may be a superseded version
        kinds.put(ga, kind(pom));
        for (Dep d : pom.deps()) {
          // Keep this filter the same as the one in visit, or the order below would follow a
          // different graph than the one resolved here.
          if (d.optional() || d.scope().equals("test") || d.scope().equals("provided") || d.scope().equals("system")) continue;
          String dga = d.g() + ":" + d.a();
          requested.merge(dga, d.v(), ResolveAndroidDeps::max);
          queue.add(dga);
        }
        // Constraints only raise versions of nodes already in the graph; they never add nodes.
        for (Dep c : pom.constraints()) constraints.merge(c.g() + ":" + c.a(), c.v(), ResolveAndroidDeps::max);
      }
      Map<String, String> next = new TreeMap<>();
      for (String ga : seen) {
        String v = requested.get(ga);
        // For example, requested 1.2.0 with a constraint of 1.3.0 gives 1.3.0.
        if (constraints.containsKey(ga)) v = max(v, constraints.get(ga));
        // Gradle aligns a KMP root and its -android/-jvm variant; POMs name the variant directly.
        String root = ga.replaceAll("-(android|jvm)$", "");
        // For example, g:lib-android also takes a constraint published for g:lib.
        if (!root.equals(ga) && constraints.containsKey(root)) v = max(v, constraints.get(root));
        next.put(ga, v);
      }
      // This pass used the final versions, so kinds describes exactly the chosen artifacts.
      if (next.equals(chosen)) {
        for (Map.Entry<String, String> e : kinds.entrySet())
          if (e.getValue().startsWith("missing:"))
            throw new IllegalStateException("not available: " + e.getKey() + ":" + e.getValue().substring(8)
                + " (pin another version in roots.txt)");
        break;
      }
      chosen = next;
      // Gives up after 22 passes, so versions that keep changing cannot loop forever.
      if (iter > 20) throw new IllegalStateException("no fixpoint");
    }
    // Order: dependents before their dependencies (reverse DFS post-order from the roots). The
    // resource merge (app/aapt/aapt.sh) follows this order, so a library overrides its dependencies.
    List<String> post = new ArrayList<>();
    Set<String> visited = new HashSet<>();
    // Roots and children are visited last to first, so reversing the post-order lists dependents
    // first and keeps roots and siblings in their listed order.
    for (int i = roots.size() - 1; i >= 0; i--) visit(roots.get(i)[0] + ":" + roots.get(i)[1], chosen, visited, post);
    Collections.reverse(post);
    StringBuilder xml = new StringBuilder();
    int aars = 0, jars = 0;
    for (String ga : post) {
      Map.Entry<String, String> e = Map.entry(ga, chosen.get(ga));
      String kind = kinds.get(e.getKey());
      if (kind.equals("none")) continue; // aggregator (KMP root) without its own artifact
      String[] p = e.getKey().split(":");
      if (kind.equals("aar")) aars++; else jars++;
      // AARs get provided scope; jars keep Maven's default compile scope. The *:* exclusion stops
      // Maven from resolving their dependencies again.
      xml.append("    <dependency><groupId>").append(p[0]).append("</groupId><artifactId>").append(p[1])
         .append("</artifactId><version>").append(e.getValue()).append("</version>")
         .append(kind.equals("aar") ? "<type>aar</type><scope>provided</scope>" : "")
         .append("<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>\n");
    }
    Path pomFile = base.resolve("pom.xml");
    String text = Files.readString(pomFile);
    String begin = "<!-- BEGIN GENERATED by ResolveAndroidDeps.java -->\n", end = "    <!-- END GENERATED -->";
    // The begin marker includes its newline, so the generated lines start on a line of their own
    // and everything between the markers is replaced.
    int i = text.indexOf(begin), j = text.indexOf(end);
    if (i < 0 || j < 0) throw new IllegalStateException("markers not found in " + pomFile);
    Files.writeString(pomFile, text.substring(0, i + begin.length()) + xml + text.substring(j));
    System.out.println("wrote " + aars + " aar + " + jars + " jar dependencies to " + pomFile);
  }

  static void visit(String ga, Map<String, String> chosen, Set<String> visited, List<String> post) {
    if (!visited.add(ga)) return;
    String[] p = ga.split(":");
    List<String> children = new ArrayList<>();
    // The POM is never null here, because a missing one stopped the run at the fixpoint check.
    List<Dep> deps = pom(p[0], p[1], chosen.get(ga)).deps();
    for (int i = deps.size() - 1; i >= 0; i--) { Dep d = deps.get(i);
      if (!d.optional() && !Set.of("test", "provided", "system").contains(d.scope())) children.add(d.g() + ":" + d.a()); }
    for (String c : children) visit(c, chosen, visited, post);
    post.add(ga);
  }

  /** aar if the artifact has an .aar, jar if it has a .jar, none for pure aggregators (KMP roots). */
  static String kind(Pom pom) {
    String key = pom.g() + ":" + pom.a() + ":" + pom.v();
    return kindCache.computeIfAbsent(key, k -> {
      switch (pom.packaging()) {
        case "pom": return "none";
        // Packaging aar without an .aar file means a metadata-only module, which is given no
        // entry.
        case "aar": return fetch(pom.g(), pom.a(), pom.v(), "aar") ? "aar" : "none"; // KMP roots say aar but ship only metadata
        default:
          if (fetch(pom.g(), pom.a(), pom.v(), "jar")) return "jar";
          // An artifact declared as a jar that ships only an .aar becomes "aar"; this fixes up
          // untyped references.
          return fetch(pom.g(), pom.a(), pom.v(), "aar") ? "aar" : "none";
      }
    });
  }

  static Path file(String g, String a, String v, String ext) {
    return REPO.resolve(g.replace('.', '/')).resolve(a).resolve(v).resolve(a + "-" + v + "." + ext);
  }

  static boolean fetch(String g, String a, String v, String ext) {
    Path f = file(g, a, v, ext);
    if (Files.exists(f)) return true;
    // the registry here sometimes drops a request: try three times before calling it missing
    for (int attempt = 0; attempt < 3 && !Files.exists(f); attempt++) {
      try {
        Process pr = new ProcessBuilder("mvn", "-q", "-B", "dependency:get", "-Dtransitive=false",
            "-Dartifact=" + g + ":" + a + ":" + v + ":" + ext).redirectErrorStream(true)
            .redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        pr.waitFor();
      } catch (Exception e) { throw new RuntimeException(e); }
    }
    System.err.println((Files.exists(f) ? "fetched " : "not available: ") + g + ":" + a + ":" + v + ":" + ext);
    return Files.exists(f);
  }

  static Pom pom(String g, String a, String v) {
    String k = g + ":" + a + ":" + v;
    // containsKey rather than a null check, so a cached null is not fetched again.
    if (pomCache.containsKey(k)) return pomCache.get(k);
    Pom p;
    try { p = fetch(g, a, v, "pom") ? parse(g, a, v) : null; } catch (Exception e) { throw new RuntimeException("POM " + k, e); }
    pomCache.put(k, p);
    return p;
  }

  static Pom parse(String g, String a, String v) throws Exception {
    Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
        .parse(file(g, a, v, "pom").toFile()).getDocumentElement();
    Map<String, String> props = new HashMap<>();
    List<Dep> managed = new ArrayList<>();
    Element parent = child(root, "parent");
    if (parent != null) { // inherit properties and dependencyManagement
      // The parent is resolved first, so its properties are in parentProps before this POM's own
      // are added. The parent coordinates are not interpolated.
      Pom pp = pom(text(parent, "groupId"), text(parent, "artifactId"), text(parent, "version"));
      if (pp == null) throw new FileNotFoundException("parent POM of " + g + ":" + a + ":" + v);
      managed.addAll(pp.constraints());
      props.putAll(parentProps.getOrDefault(pp.g() + ":" + pp.a() + ":" + pp.v(), Map.of()));
    }
    Element pe = child(root, "properties");
    // Properties of this POM override the parent's properties of the same name.
    if (pe != null) for (Element p : children(pe, null)) props.put(p.getTagName(), p.getTextContent().trim());
    // The project coordinates are set last, so they override any properties of the same name.
    props.put("project.groupId", g); props.put("project.version", v); props.put("project.artifactId", a);
    props.put("pom.version", v); props.put("version", v);
    // Stored before dependencyManagement is read, for POMs that name this one as their parent.
    parentProps.put(g + ":" + a + ":" + v, props);
    Element dm = child(root, "dependencyManagement");
    List<Dep> own = deps(dm == null ? null : child(dm, "dependencies"), props, List.of());
    // Import-scope entries (BOMs) are dropped, not expanded.
    for (Dep d : own) if (!"import".equals(d.scope())) managed.add(d);
    List<Dep> deps = deps(child(root, "dependencies"), props, managed);
    String packaging = text(root, "packaging");
    return new Pom(g, a, v, packaging == null ? "jar" : packaging, deps, managed);
  }
  static final Map<String, Map<String, String>> parentProps = new HashMap<>();

  static List<Dep> deps(Element list, Map<String, String> props, List<Dep> managed) {
    List<Dep> out = new ArrayList<>();
    if (list == null) return out;
    for (Element d : children(list, "dependency")) {
      String g = interp(text(d, "groupId"), props), a = interp(text(d, "artifactId"), props);
      String v = interp(text(d, "version"), props), scope = text(d, "scope"), type = text(d, "type");
      // The last matching managed entry sets the version, so this POM's own dependencyManagement
      // overrides the parent's.
      if (v == null) for (Dep m : managed) if (m.g().equals(g) && m.a().equals(a)) { v = m.v(); if (scope == null) scope = m.scope(); }
      if (v == null) { System.err.println("WARN: no version for " + g + ":" + a + ", skipped"); continue; }
      // For example, "[1.2.3]" gives 1.2.3.
      v = v.replaceAll("^\\[([^,\\]]+)\\]$", "$1"); // exact range [1.2.3]
      // For example, "[1.0,2.0)" gives 1.0.
      if (v.startsWith("[") || v.startsWith("(")) v = v.replaceAll("^[\\[(]([^,]*),.*$", "$1"); // range: lower bound
      out.add(new Dep(g, a, v, scope == null ? "compile" : scope, "true".equals(text(d, "optional")), type));
    }
    return out;
  }

  static String interp(String s, Map<String, String> props) {
    if (s == null) return null;
    // Up to five rounds resolve properties that refer to other properties; an unknown ${...} stays
    // as it is.
    for (int i = 0; i < 5 && s.contains("${"); i++)
      for (Map.Entry<String, String> e : props.entrySet()) s = s.replace("${" + e.getKey() + "}", e.getValue());
    return s;
  }

  /**
   * Only direct children match, so a nested element of the same name, such as a dependency's
   * version, is never picked up.
   */
  static Element child(Element e, String name) {
    for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling())
      if (n instanceof Element c && c.getTagName().equals(name)) return c;
    return null;
  }
  static List<Element> children(Element e, String name) {
    List<Element> l = new ArrayList<>();
    for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling())
      if (n instanceof Element c && (name == null || c.getTagName().equals(name))) l.add(c);
    return l;
  }
  static String text(Element e, String name) { Element c = child(e, name); return c == null ? null : c.getTextContent().trim(); }

  /** Maven-like version order: numeric parts numerically; a release ranks above its -alpha/-beta/-rc. */
  static String max(String x, String y) { return cmp(x, y) >= 0 ? x : y; }
  /**
   * Parts split on "." and "-". For example, 1.10 > 1.9, 1.0.1 > 1.0-rc01 (a number outranks a
   * qualifier), and qualifiers compare as case-insensitive text, so alpha01 < beta01 < rc01.
   */
  static int cmp(String x, String y) {
    String[] a = x.split("[.-]"), b = y.split("[.-]");
    for (int i = 0; i < Math.max(a.length, b.length); i++) {
      String p = i < a.length ? a[i] : null, q = i < b.length ? b[i] : null;
      if (p == null) return q.matches("\\d+") ? -1 : 1;   // 1.0 < 1.0.1 ; 1.0 > 1.0-rc01
      if (q == null) return p.matches("\\d+") ? 1 : -1;
      boolean pn = p.matches("\\d+"), qn = q.matches("\\d+");
      // BigInteger, so long runs of digits cannot overflow.
      int c = pn && qn ? new java.math.BigInteger(p).compareTo(new java.math.BigInteger(q))
          : pn ? 1 : qn ? -1 : p.compareToIgnoreCase(q);
      if (c != 0) return c;
    }
    return 0;
  }
}
