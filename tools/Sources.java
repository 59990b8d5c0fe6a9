import java.io.IOException;
import java.nio.file.*;
import java.util.*;
import java.util.stream.*;

/**
 * Build step (run with: java tools/Sources.java): copies src/main/java into target/generated-sources/app, less the
 * files and folders that tools/out-of-build.txt lists (paths relative to src/main/java; '#' starts a comment), and
 * the stand-ins of stubs/java. The files left out stay where they are; the README says why each is out.
 */
public class Sources {
  public static void main(String[] a) throws Exception {
    Path out = Paths.get("target/generated-sources/app");
    List<String> outOfBuild = Files.readAllLines(Paths.get("tools/out-of-build.txt")).stream()
        .map(l -> l.replaceAll("#.*", "").trim()).filter(l -> !l.isEmpty()).collect(Collectors.toList());
    if (Files.exists(out)) try (Stream<Path> s = Files.walk(out)) {
      for (Path f : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f);
    }
    int n = copy(Paths.get("src/main/java"), out, outOfBuild) + copy(Paths.get("stubs/java"), out, List.of());
    System.out.println("Sources: " + n + " files in the build, " + outOfBuild.size() + " entries out of it");
  }

  static int copy(Path root, Path out, List<String> outOfBuild) throws IOException {
    if (!Files.isDirectory(root)) return 0;
    int n = 0;
    try (Stream<Path> s = Files.walk(root)) {
      for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
        String rel = root.relativize(f).toString().replace('\\', '/');
        if (outOfBuild.stream().anyMatch(x -> rel.equals(x) || rel.startsWith(x.endsWith("/") ? x : x + "/"))) continue;
        Path t = out.resolve(rel);
        Files.createDirectories(t.getParent());
        Files.copy(f, t);
        n++;
      }
    }
    return n;
  }
}
