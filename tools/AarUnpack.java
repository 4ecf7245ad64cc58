// Build step (JDK only, run by the pom): puts AARs on a plain Maven class path.
// For each AAR in <aar dir>: its classes.jar and libs/*.jar are unpacked into <classes dir>.
// With <res dir> and <properties file>: its res/ is copied to <res dir>/<aar name>/ (aapt2's
// <id name="x"/> rewritten for Debian's aapt) and the file gets aar.res (the -S arguments) and
// aar.packages (the AAR manifests' packages, for aapt's --extra-packages).
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

public class AarUnpack {

    /**
     * Takes the first package attribute in a manifest's text, so package="a.b" yields a.b.
     */
    private static final Pattern PACKAGE = Pattern.compile("package=\"([^\"]+)\"");

    public static void main(String[] args) throws IOException {
        Path aarDir = Path.of(args[0]);
        Path classesDir = Path.of(args[1]);
        // The res dir is used only when the properties path is given too; with exactly three
        // arguments no res is copied and no properties are written.
        Path resDir = args.length > 3 ? Path.of(args[2]) : null;
        List<String> resArgs = new ArrayList<>();
        List<String> packages = new ArrayList<>();
        List<Path> aars = new ArrayList<>();
        // A missing AAR dir gives no AARs, yet with a res dir the properties file is still
        // written, with empty values.
        if (Files.isDirectory(aarDir)) {
            try (Stream<Path> files = Files.list(aarDir)) {
                // Sorting fixes the order of the -S arguments and packages. Later AARs overwrite
                // same-named class files of earlier ones, because write replaces existing files.
                files.filter(p -> p.toString().endsWith(".aar")).sorted().forEach(aars::add);
            }
        }
        for (Path aar : aars) {
            // Only a trailing ".aar" is cut, so foo-1.0.aar becomes foo-1.0, the folder that keeps
            // that AAR's res apart from the others.
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            boolean hasRes = false;
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                for (ZipEntry entry : zip.stream().toList()) {
                    String path = entry.getName();
                    if (entry.isDirectory()) {
                        continue;
                    }
                    // Any jar under libs/, at any depth, is unpacked like classes.jar.
                    if (path.equals("classes.jar") || (path.startsWith("libs/") && path.endsWith(".jar"))) {
                        unjar(zip.getInputStream(entry), classesDir);
                    } else if (resDir != null && path.startsWith("res/")) {
                        byte[] data = zip.getInputStream(entry).readAllBytes();
                        // Only res/values* XML is rewritten, and only the self-closing form: <id
                        // name="btn" /> becomes <item type="id" name="btn"/>.
                        if (path.endsWith(".xml") && path.startsWith("res/values")) {
                            data = new String(data, StandardCharsets.UTF_8)
                                    .replaceAll("<id\\s+name=\"([^\"]*)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>")
                                    .getBytes(StandardCharsets.UTF_8);
                        }
                        // The entry path already starts with res/, so files land under <res
                        // dir>/<name>/res, the folder named in the -S argument.
                        write(resDir.resolve(name).resolve(path), data);
                        hasRes = true;
                    } else if (resDir != null && path.equals("AndroidManifest.xml")) {
                        Matcher m = PACKAGE.matcher(new String(zip.getInputStream(entry).readAllBytes(), StandardCharsets.UTF_8));
                        if (m.find()) {
                            packages.add(m.group(1));
                        }
                    }
                }
            }
            // Adds -S only for an AAR with at least one res file.
            if (hasRes) {
                resArgs.add("-S " + resDir.resolve(name).resolve("res"));
            }
        }
        if (resDir != null) {
            Properties props = new Properties();
            props.setProperty("aar.res", String.join(" ", resArgs));
            // Colon-joined, as aapt's --extra-packages expects: packages a.b and c.d give a.b:c.d.
            props.setProperty("aar.packages", String.join(":", packages));
            Files.createDirectories(Path.of(args[3]).getParent());
            try (var out = Files.newOutputStream(Path.of(args[3]))) {
                // Properties.store also writes a timestamp line.
                props.store(out, "written by tools/AarUnpack.java");
            }
        }
    }

    private static void unjar(InputStream jar, Path target) throws IOException {
        // The nested jar is read fully into memory, and ZipInputStream then walks its entries.
        try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(jar.readAllBytes()))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                // Jar manifests are skipped so that none of them is copied into the classes dir.
                if (!e.isDirectory() && !e.getName().equals("META-INF/MANIFEST.MF")) {
                    // readAllBytes reads only the current entry, because the stream reports its
                    // end at each entry's boundary.
                    write(target.resolve(e.getName()), in.readAllBytes());
                }
            }
        }
    }

    private static void write(Path file, byte[] data) throws IOException {
        // Parent folders are created as needed, and Files.write replaces any existing file.
        Files.createDirectories(file.getParent());
        Files.write(file, data);
    }
}
