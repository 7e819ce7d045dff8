/*
 * Rebuilds the output directory named by the second argument as a copy of the root's source tree,
 * minus the listed files, then prints the counts.
 */
import java.io.IOException;
import java.nio.file.*;
import java.util.*;
import java.util.stream.*;

/** Copies src/main/java into target/main-src, less the files that excluded-sources.txt lists (text after '#' is a reason). */
public class FilterSources {
    public static void main(String[] a) throws IOException {
        Path root = Paths.get(a[0]), src = root.resolve("src/main/java"), out = Paths.get(a[1]);
        // Entries must be root-relative paths such as src/main/java/a/B.java, because the check
        // below relativizes each file against the root.
        Set<String> excluded = Files.readAllLines(root.resolve("excluded-sources.txt")).stream()
                .map(l -> l.replaceAll("#.*", "").trim()).filter(l -> !l.isEmpty()).collect(Collectors.toSet());
        if (Files.exists(out)) try (Stream<Path> s = Files.walk(out)) {
            // Children sort before their parents, so files are deleted first and directories are
            // empty when their turn comes; failed deletes are ignored.
            s.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
        }
        int n = 0;
        try (Stream<Path> s = Files.walk(src)) {
            for (Path p : (Iterable<Path>) s.filter(Files::isRegularFile)::iterator) {
                if (excluded.contains(root.relativize(p).toString())) continue;
                Path t = out.resolve(src.relativize(p).toString());
                Files.createDirectories(t.getParent());
                Files.copy(p, t);
                n++;
            }
        }
        // The second count is the number of list entries, not the number of files actually
        // skipped.
        System.out.println("[filter-sources] " + n + " source files in the build, " + excluded.size() + " left out");
    }
}
