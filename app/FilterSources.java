import java.io.IOException;
import java.nio.file.*;
import java.util.*;
import java.util.stream.*;

/**
 * Run by app/pom.xml before compiling:
 *   java FilterSources.java <source root> <left-out list> <output dir>
 * Copies every source file under the source root to the output dir, except the files that the
 * list names (one path a line, relative to the source root, then whitespace and "# reason").
 * Fails when a listed file does not exist, so the list cannot go stale.
 */
public class FilterSources {
  public static void main(String[] args) throws IOException {
    Path src = Paths.get(args[0]), out = Paths.get(args[2]);
    Set<String> leftOut = new HashSet<>();
    for (String line : Files.readAllLines(Paths.get(args[1]))) {
      // Paths are matched as strings against relativized paths, so they must use the platform's
      // separator.
      String path = line.replaceAll("#.*", "").trim();
      if (path.isEmpty()) continue;
      if (!Files.isRegularFile(src.resolve(path))) throw new IllegalStateException("left-out.txt names a missing file: " + path);
      leftOut.add(path);
    }
    if (Files.exists(out)) {
      try (Stream<Path> s = Files.walk(out)) {
        // Reverse order deletes files before their directories. Clearing the output keeps no copy
        // of a file that was deleted from the sources or newly left out.
        for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
      }
    }
    int copied = 0;
    try (Stream<Path> s = Files.walk(src)) {
      for (Path p : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
        String rel = src.relativize(p).toString();
        if (leftOut.contains(rel)) continue;
        Path target = out.resolve(rel);
        Files.createDirectories(target.getParent());
        // Without REPLACE_EXISTING this fails on an existing target; the cleared output prevents
        // that.
        Files.copy(p, target);
        copied++;
      }
    }
    System.out.println("FilterSources: " + copied + " files compiled, " + leftOut.size() + " left out");
  }
}
