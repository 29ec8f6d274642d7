/*
 * Collects Android resources and AAR classes for the JVM tests in steps that must run in order.
 * main reads the two AAR lists through paths. It then hands each AAR to unpack, which sends jars
 * through unjar into a class folder. For runtime AARs only, unpack also copies res/ and adds an -S
 * folder and a package name to the growing aapt command. Only after every AAR has been seen does
 * main append --extra-packages, run aapt and write the properties file that points at its output.
 */
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

/**
 * Build step run by Maven in generate-sources: puts the classes of each AAR on the class path
 * (runtime AARs in target/classes, test-only ones in target/test-classes), runs aapt once over
 * the app's resources and those of the AARs, and writes the config that tells Robolectric where
 * the resource APK is. Arguments: the project folder and the framework-res.apk to link against.
 */
public class AndroidResources {

    public static void main(String[] args) throws Exception {
        // args[0] is the project folder and args[1] the framework-res.apk; with fewer arguments
        // the indexing throws.
        Path base = Path.of(args[0]).toAbsolutePath();
        Path target = base.resolve("target");
        Set<String> main = paths(target.resolve("aars-main.txt"));
        Set<String> test = paths(target.resolve("aars-test.txt"));
        // An AAR named on both lists is unpacked once, as a runtime AAR, so its resources still
        // reach aapt.
        test.removeAll(main);

        // -f overwrites earlier output and -m puts R.java under package folders inside -J. unpack
        // appends one -S per AAR with resources, and aapt treats each later -S as an overlay on
        // the app's res; --auto-add-overlay lets those overlays bring resources the app lacks.
        List<String> aapt = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(), "-I", args[1],
                "-S", base.resolve("src/main/res").toString(), "-A", base.resolve("src/main/assets").toString(),
                "-J", target.resolve("generated-sources/r").toString(), "-F", target.resolve("app.ap_").toString()));
        // Drops a package named by two AARs and keeps unpack order.
        Set<String> packages = new LinkedHashSet<>();
        for (String aar : main) {
            unpack(aar, target.resolve("classes"), target.resolve("aar-res"), aapt, packages);
        }
        // A null res folder means only the jars of test-only AARs are unpacked; their resources
        // and package never reach aapt.
        for (String aar : test) {
            unpack(aar, target.resolve("test-classes"), null, aapt, packages);
        }
        // Makes aapt also write an R class in each AAR package, joined by colons, so a.b and c.d
        // become "a.b:c.d".
        aapt.add("--extra-packages");
        aapt.add(String.join(":", packages));
        // aapt writes the R sources under this folder, so it must exist before aapt runs.
        Files.createDirectories(target.resolve("generated-sources/r"));
        // inheritIO sends aapt's output to the build log; a nonzero exit throws before any config
        // is written.
        Process process = new ProcessBuilder(aapt).inheritIO().start();
        if (process.waitFor() != 0) {
            throw new IllegalStateException("aapt failed");
        }

        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "android_resource_apk=" + target.resolve("app.ap_")
                + "\nandroid_custom_package=com.talbetro.learnhadith"
                + "\nandroid_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml")
                + "\nandroid_merged_assets=" + base.resolve("src/main/assets") + "\n");
    }

    /**
     * trim drops the trailing newline before the split on File.pathSeparator, and empty pieces are
     * skipped. For example "x.aar:y.aar:x.aar\n" gives {x.aar, y.aar}, and an empty file gives an
     * empty set.
     */
    private static Set<String> paths(Path list) throws IOException {
        Set<String> paths = new LinkedHashSet<>();
        for (String path : Files.readString(list).trim().split(File.pathSeparator)) {
            if (!path.isEmpty()) {
                paths.add(path);
            }
        }
        return paths;
    }

    /** Unzips an AAR's jars into classes and, when resDir is given, its res/ for aapt. */
    private static void unpack(String aar, Path classes, Path resDir, List<String> aapt, Set<String> packages)
            throws IOException {
        Path res = resDir == null ? null : resDir.resolve(Path.of(aar).getFileName().toString());
        boolean hasRes = false;
        try (ZipFile zip = new ZipFile(aar)) {
            for (ZipEntry entry : zip.stream().toList()) {
                String name = entry.getName();
                if (entry.isDirectory()) {
                    continue;
                }
                if (name.equals("classes.jar") || (name.startsWith("libs/") && name.endsWith(".jar"))) {
                    unjar(zip.getInputStream(entry), classes);
                } else if (res != null && name.startsWith("res/")) {
                    hasRes = true;
                    // The entry name keeps its res/ prefix, which is why the -S below points at
                    // res.resolve("res").
                    Path out = res.resolve(name);
                    Files.createDirectories(out.getParent());
                    byte[] bytes = zip.getInputStream(entry).readAllBytes();
                    if (name.startsWith("res/values")) {
                        // This aapt reads no <id name="..."/> tags; the older form means the same.
                        bytes = new String(bytes, StandardCharsets.UTF_8)
                                .replace("<id name=", "<item type=\"id\" name=").getBytes(StandardCharsets.UTF_8);
                    }
                    Files.write(out, bytes);
                } else if (res != null && name.equals("AndroidManifest.xml")) {
                    // Only the first package attribute counts; a manifest without one adds
                    // nothing.
                    Matcher matcher = Pattern.compile("package=\"([^\"]+)\"")
                            .matcher(new String(zip.getInputStream(entry).readAllBytes(), StandardCharsets.UTF_8));
                    if (matcher.find()) {
                        packages.add(matcher.group(1));
                    }
                }
            }
        }
        // An AAR with no file under res/ adds no -S folder.
        if (hasRes) {
            aapt.add("-S");
            aapt.add(res.resolve("res").toString());
        }
    }

    /**
     * Files.write replaces an existing file, so a class path found in two jars keeps the copy
     * written last. META-INF/ entries are never copied.
     */
    private static void unjar(InputStream jar, Path classes) throws IOException {
        try (ZipInputStream in = new ZipInputStream(jar)) {
            for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                if (!entry.isDirectory() && !entry.getName().startsWith("META-INF/")) {
                    Path out = classes.resolve(entry.getName());
                    Files.createDirectories(out.getParent());
                    Files.write(out, in.readAllBytes());
                }
            }
        }
    }
}
