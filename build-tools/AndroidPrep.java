import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.zip.*;
import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Build helper, run by Maven through exec-maven-plugin with the JDK's source launcher
 * ("java build-tools/AndroidPrep.java --key value ..."). Needs no Android SDK: only Debian's
 * aapt and android-framework-res.
 *
 *  1. unpacks every aar into <work>/<file name without .aar>/
 *  2. unzips each aar's classes.jar and libs/*.jar into a class output directory
 *     (target/classes for the app's aars, target/test-classes for test-only aars such as
 *     androidx.test:monitor that Robolectric pulls in)
 *  3. runs aapt once: R.java for the app package and for every library package that has
 *     resources (--extra-packages), and the binary resource apk (.ap_) that Robolectric loads.
 *  4. copies the manifest next to the .ap_ and writes com/android/tools/test_config.properties
 *     (Robolectric's "build system API") into the test class output directory.
 */
public class AndroidPrep {
    public static void main(String[] argv) throws Exception {
        Map<String, String> a = new HashMap<>();
        // Arguments come as "--key value" pairs, so i steps by two; a key given twice keeps its
        // last value.
        for (int i = 0; i < argv.length; i += 2) {
            // A key with no value, or a value where a key was expected, stops here instead of
            // shifting every later pair.
            if (!argv[i].startsWith("--") || i + 1 >= argv.length) throw new IllegalArgumentException("bad argument " + argv[i]);
            a.put(argv[i].substring(2), argv[i + 1]);
        }
        Path work = path(a, "work");
        Path classes = path(a, "classes");
        Path testClasses = path(a, "test-classes");
        Path manifest = path(a, "manifest");
        Path res = path(a, "res");
        Path assets = path(a, "assets");
        Path rOut = path(a, "r-out");
        Path outDir = path(a, "out-dir");
        // Without --aapt, the binary is looked up on PATH.
        String aapt = a.getOrDefault("aapt", "aapt");
        String framework = req(a, "framework");
        String appPackage = req(a, "package");
        Path apk = outDir.resolve("resources.ap_");
        Path mergedManifest = outDir.resolve("AndroidManifest.xml");

        List<Path> resDirs = new ArrayList<>();
        List<Path> assetDirs = new ArrayList<>();
        if (Files.isDirectory(assets)) assetDirs.add(assets);
        // Keeps the first-seen order and drops repeats, so --extra-packages names each package
        // once.
        LinkedHashSet<String> packages = new LinkedHashSet<>();
        for (Path aar : aarList(a.get("aars"))) {
            Path dir = unpack(aar, work);
            extractJars(dir, classes);
            Path libRes = dir.resolve("res");
            // A res tree that holds only empty subdirectories counts as no resources and is not
            // given to aapt.
            boolean hasRes = Files.isDirectory(libRes) && hasFiles(libRes);
            if (hasRes) resDirs.add(libRes);
            Path libAssets = dir.resolve("assets");
            if (Files.isDirectory(libAssets) && hasFiles(libAssets)) assetDirs.add(libAssets);
            // A library needs its own R class if it has resources or its R.txt lists symbols
            // (R.txt of an aar also lists the resources of the libraries it depends on).
            Path rTxt = dir.resolve("R.txt");
            boolean usesR = hasRes || (Files.isRegularFile(rTxt) && Files.size(rTxt) > 0);
            String pkg = manifestPackage(dir.resolve("AndroidManifest.xml"));
            // The app package is left out because aapt already writes its R.java from the -M
            // manifest.
            if (usesR && pkg != null && !pkg.equals(appPackage)) packages.add(pkg);
        }
        // Test-only aars add classes to test-classes only; their res, assets and packages never
        // reach aapt.
        for (Path aar : aarList(a.get("test-aars"))) {
            extractJars(unpack(aar, work), testClasses);
        }

        // App resources first: with several -S, aapt lets the first definition win.
        List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay",
                "-J", rOut.toString(), "-M", manifest.toString(), "-S", res.toString()));
        for (Path d : resDirs) { cmd.add("-S"); cmd.add(d.toString()); }
        for (Path d : assetDirs) { cmd.add("-A"); cmd.add(d.toString()); }
        cmd.addAll(List.of("-I", framework));
        // Packages are joined with colons, e.g. a.b and c.d give "a.b:c.d".
        if (!packages.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", packages)); }
        cmd.addAll(List.of("-F", apk.toString()));

        Files.createDirectories(outDir);
        if (Files.isDirectory(rOut)) deleteTree(rOut);  // drop R.java of packages no longer present
        Files.createDirectories(rOut);
        // Checked before aapt starts, so a missing framework jar gives an install hint instead of
        // an aapt error.
        if (!Files.isRegularFile(Paths.get(framework))) {
            throw new IllegalStateException(framework + " not found: apt-get install -y aapt android-framework-res");
        }
        Process p;
        try {
            p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        } catch (IOException e) {
            throw new IllegalStateException("cannot run " + aapt + ": apt-get install -y aapt android-framework-res", e);
        }
        // Output is read to the end before waitFor. stderr shares this one pipe, and a full pipe
        // would block aapt so that waitFor never returns.
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        int rc = p.waitFor();
        if (rc != 0) {
            System.err.println(String.join(" ", cmd));
            System.err.println(out);
            throw new IllegalStateException("aapt failed with exit code " + rc);
        }
        // Reached only after aapt exits with 0; a failed run leaves any earlier copy in place.
        Files.copy(manifest, mergedManifest, StandardCopyOption.REPLACE_EXISTING);

        Path cfg = testClasses.resolve("com/android/tools/test_config.properties");
        Files.createDirectories(cfg.getParent());
        Properties props = new Properties();  // store() escapes as the Properties format requires
        // Absolute paths make the properties resolve the same from any working directory.
        props.setProperty("android_merged_manifest", mergedManifest.toAbsolutePath().toString());
        props.setProperty("android_resource_apk", apk.toAbsolutePath().toString());
        props.setProperty("android_merged_assets", assets.toAbsolutePath().toString());
        props.setProperty("android_custom_package", appPackage);
        try (Writer w = Files.newBufferedWriter(cfg)) { props.store(w, null); }

        System.out.println("[AndroidPrep] " + resDirs.size() + " aar res dirs, " + packages.size()
                + " library R packages, aapt ran: " + apk);
    }

    /**
     * A relative path resolves against the working directory, then "." and ".." segments are
     * removed.
     */
    static Path path(Map<String, String> a, String k) { return Paths.get(req(a, k)).toAbsolutePath().normalize(); }

    static String req(Map<String, String> a, String k) {
        String v = a.get(k);
        if (v == null) throw new IllegalArgumentException("missing --" + k);
        return v;
    }

    /** Path list as printed by dependency:build-classpath; entries that are not aars are ignored. */
    static List<Path> aarList(String s) {
        List<Path> r = new ArrayList<>();
        if (s == null || s.isBlank()) return r;
        // Splits on the platform separator (":" on Unix, ";" on Windows); jars and other non-aar
        // entries are dropped.
        for (String e : s.split(File.pathSeparator)) if (e.endsWith(".aar")) r.add(Paths.get(e));
        return r;
    }

    static boolean hasFiles(Path dir) throws IOException {
        // True if any regular file exists at any depth under dir.
        try (var s = Files.walk(dir)) { return s.anyMatch(Files::isRegularFile); }
    }

    /** Unpacks an aar into work/<name>/. */
    static Path unpack(Path aar, Path work) throws IOException {
        // "core-1.9.0.aar" becomes "core-1.9.0"; only a trailing .aar is removed.
        String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
        Path dir = work.resolve(name);
        // A directory left from an earlier run is removed first, so files that a newer aar no
        // longer has do not linger.
        if (Files.isDirectory(dir)) deleteTree(dir);
        unzip(aar, dir, false);
        return dir;
    }

    /** Unzips classes.jar and libs/*.jar of an unpacked aar into dest. */
    static void extractJars(Path aarDir, Path dest) throws IOException {
        List<Path> jars = new ArrayList<>();
        Path classesJar = aarDir.resolve("classes.jar");
        if (Files.isRegularFile(classesJar)) jars.add(classesJar);
        Path libs = aarDir.resolve("libs");
        if (Files.isDirectory(libs)) {
            // libs jars follow classes.jar in sorted name order; a later jar's entry replaces an
            // earlier one with the same path.
            try (var s = Files.list(libs)) { s.filter(f -> f.toString().endsWith(".jar")).sorted().forEach(jars::add); }
        }
        for (Path j : jars) unzip(j, dest, true);
    }

    /** Unzips zip into dest. */
    static void unzip(Path zip, Path dest, boolean skipMetaInf) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                // Without this skip, the META-INF entries of every jar would land in the one class
                // directory, each overwriting the last.
                if (skipMetaInf && e.getName().startsWith("META-INF/")) continue;
                Path out = dest.resolve(e.getName());
                if (e.isDirectory()) { Files.createDirectories(out); continue; }
                // A file entry need not follow an entry for its directory, so its parents are
                // created here.
                Files.createDirectories(out.getParent());
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void deleteTree(Path dir) throws IOException {
        try (var s = Files.walk(dir)) {
            // Reverse order puts children before parents, e.g. a/b/c.txt, then a/b, then a, so
            // each directory is empty when it is deleted.
            for (Path p : s.sorted(Comparator.reverseOrder()).toList()) Files.delete(p);
        }
    }

    /**
     * Returns null when the manifest is missing or has no package attribute. getAttribute returns
     * an empty string for an absent attribute.
     */
    static String manifestPackage(Path manifest) throws Exception {
        if (!Files.isRegularFile(manifest)) return null;
        var dbf = DocumentBuilderFactory.newInstance();
        dbf.setNamespaceAware(true);
        String pkg = dbf.newDocumentBuilder().parse(manifest.toFile()).getDocumentElement().getAttribute("package");
        return pkg.isEmpty() ? null : pkg;
    }
}
