import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Android build step for Maven without the Android SDK. Runs with the JDK's single-file source
 * launcher (java AndroidPrep.java key=value...), so it needs no compile step and no dependency.
 *
 * <ol>
 *   <li>reads the AAR files listed (in Maven's class-path order) in aarList, as written by
 *       dependency:build-classpath with includeTypes=aar, and unpacks each under unpackDir;
 *   <li>copies the classes of each AAR's classes.jar and libs/*.jar into classesDir: Maven puts
 *       no AAR on a class path, and target/classes is on every class path (javac, kotlinc,
 *       surefire);
 *   <li>runs aapt once over the app's res/ and every AAR's res/ (app first, then the AARs in
 *       class-path order; the first definition of a resource wins), writing the app's R.java, the
 *       merged symbol table R.txt and a resource APK (resources.arsc, compiled XML, manifest);
 *   <li>writes an R.java for each AAR package whose R.txt lists symbols, holding just those
 *       symbols with the app's final ids (what the Android Gradle plugin does), e.g.
 *       android.support.v7.appcompat.R;
 *   <li>writes com/android/tools/test_config.properties (read by Robolectric) into
 *       testConfigDir;
 *   <li>copies the app's sources from src into srcOut, less the files that README lists between
 *       its "excluded:begin" and "excluded:end" marks (one "- `path` reason" line each).
 * </ol>
 *
 * Options, each key=value: aarList unpackDir classesDir manifest res [assets] framework [aapt]
 * rDir apk testConfigDir package src srcOut readme
 */
public class AndroidPrep {
  private static final Pattern PACKAGE =
      Pattern.compile("<manifest\\b[^>]*?\\spackage\\s*=\\s*\"([^\"]+)\"", Pattern.DOTALL);

  public static void main(String[] args) throws Exception {
    Map<String, String> o = new LinkedHashMap<>();
    for (String a : args) {
      int i = a.indexOf('=');
      if (i < 0) throw new IllegalArgumentException("expected key=value: " + a);
      o.put(a.substring(0, i), a.substring(i + 1));
    }
    Path aarList = path(o, "aarList");
    Path unpackDir = path(o, "unpackDir");
    Path classesDir = path(o, "classesDir");
    Path manifest = path(o, "manifest");
    Path res = path(o, "res");
    Path framework = path(o, "framework");
    Path rDir = path(o, "rDir");
    Path apk = path(o, "apk");
    Path testConfigDir = path(o, "testConfigDir");
    String appPackage = req(o, "package");
    String aapt = o.getOrDefault("aapt", "aapt");

    if (!Files.isRegularFile(framework)) {
      fail("missing " + framework + ": apt-get install aapt android-framework-res");
    }

    // 1. unpack the AARs, in class-path order
    String list = Files.readString(aarList, StandardCharsets.UTF_8).trim();
    List<Path> aars = new ArrayList<>();
    for (String s : list.split(Pattern.quote(java.io.File.pathSeparator))) {
      if (!s.isBlank()) aars.add(Paths.get(s.trim()));
    }
    deleteTree(unpackDir);
    Files.createDirectories(classesDir);
    List<Path> libRes = new ArrayList<>();
    List<Path> libAssets = new ArrayList<>();
    Map<String, List<Path>> libSymbols = new LinkedHashMap<>(); // package -> R.txt files
    int n = 0;
    for (Path aar : aars) {
      String name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
      Path out = unpackDir.resolve(String.format("%03d-%s", n++, name));
      unzip(aar, out);
      // 2. their classes -> classesDir
      Path classesJar = out.resolve("classes.jar");
      if (Files.isRegularFile(classesJar)) unzipClasses(classesJar, classesDir);
      Path libs = out.resolve("libs");
      if (Files.isDirectory(libs)) {
        try (Stream<Path> s = Files.list(libs)) {
          for (Path jar : s.filter(p -> p.toString().endsWith(".jar")).sorted().collect(Collectors.toList())) {
            unzipClasses(jar, classesDir);
          }
        }
      }
      if (nonEmptyDir(out.resolve("res"))) libRes.add(out.resolve("res"));
      if (nonEmptyDir(out.resolve("assets"))) libAssets.add(out.resolve("assets"));
      Path m = out.resolve("AndroidManifest.xml");
      Path rTxt = out.resolve("R.txt");
      if (Files.isRegularFile(m) && Files.isRegularFile(rTxt) && Files.size(rTxt) > 0) {
        Matcher mm = PACKAGE.matcher(Files.readString(m, StandardCharsets.UTF_8));
        // two AARs can share a package (support-vector-drawable, animated-vector-drawable)
        if (mm.find() && !mm.group(1).equals(appPackage)) {
          libSymbols.computeIfAbsent(mm.group(1), k -> new ArrayList<>()).add(rTxt);
        }
      }
    }

    // 3. aapt: app R.java, merged R.txt, resource APK
    deleteTree(rDir);
    Files.createDirectories(rDir);
    Path symbolsDir = apk.getParent().resolve("aapt-symbols");
    deleteTree(symbolsDir);
    Files.createDirectories(symbolsDir);
    List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay",
        "--no-version-vectors", "-M", manifest.toString(), "-I", framework.toString(),
        "-S", res.toString()));
    for (Path r : libRes) {
      cmd.add("-S");
      cmd.add(r.toString());
    }
    String assets = o.get("assets");
    if (assets != null && nonEmptyDir(Paths.get(assets))) libAssets.add(0, Paths.get(assets));
    if (!libAssets.isEmpty()) {
      // aapt v1 takes one -A: the app's assets and the AARs' are merged into one folder (the app's win)
      Path merged = apk.getParent().resolve("assets");
      deleteTree(merged);
      for (Path a : libAssets) {
        try (Stream<Path> s = Files.walk(a)) {
          for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
            Path to = merged.resolve(a.relativize(f).toString());
            Files.createDirectories(to.getParent());
            if (!Files.exists(to)) Files.copy(f, to);
          }
        }
      }
      cmd.add("-A");
      cmd.add(merged.toAbsolutePath().toString());
    }
    cmd.addAll(List.of("-J", rDir.toString(), "--output-text-symbols", symbolsDir.toString(),
        "-F", apk.toString()));
    Process p = new ProcessBuilder(cmd).inheritIO().start();
    int rc = p.waitFor();
    if (rc != 0) fail("aapt failed (exit " + rc + "): " + String.join(" ", cmd));

    // 4. library R classes from their R.txt, with the app's final ids
    Map<String, String[]> appSymbols = new HashMap<>(); // "type name" -> {javaType, value}
    for (String line : Files.readAllLines(symbolsDir.resolve("R.txt"), StandardCharsets.UTF_8)) {
      String[] f = line.split(" ", 4);
      if (f.length == 4) appSymbols.put(f[1] + " " + f[2], new String[] {f[0], f[3]});
    }
    int missing = 0;
    for (Map.Entry<String, List<Path>> e : libSymbols.entrySet()) {
      Map<String, StringBuilder> byType = new TreeMap<>();
      List<String> lines = new ArrayList<>();
      for (Path rTxt : e.getValue()) lines.addAll(Files.readAllLines(rTxt, StandardCharsets.UTF_8));
      java.util.Set<String> seen = new java.util.HashSet<>();
      for (String line : lines) {
        String[] f = line.split(" ", 4);
        if (f.length != 4 || !seen.add(f[1] + " " + f[2])) continue;
        String[] v = appSymbols.get(f[1] + " " + f[2]);
        if (v == null) {
          missing++;
          continue;
        }
        String value = v[0].equals("int[]") ? "{ " + v[1].replaceAll("^\\{\\s*|\\s*\\}$", "") + " }" : v[1];
        byType.computeIfAbsent(f[1], k -> new StringBuilder())
            .append("    public static ").append(v[0]).append(' ').append(f[2]).append(" = ")
            .append(value).append(";\n");
      }
      StringBuilder java = new StringBuilder("/* generated by AndroidPrep from the library's R.txt */\n")
          .append("package ").append(e.getKey()).append(";\n\npublic final class R {\n  private R() {}\n");
      for (Map.Entry<String, StringBuilder> t : byType.entrySet()) {
        java.append("  public static final class ").append(t.getKey()).append(" {\n    private ")
            .append(t.getKey()).append("() {}\n").append(t.getValue()).append("  }\n");
      }
      java.append("}\n");
      Path out = rDir.resolve(e.getKey().replace('.', '/')).resolve("R.java");
      Files.createDirectories(out.getParent());
      Files.writeString(out, java, StandardCharsets.UTF_8);
    }
    System.out.println("[android-prep] " + aars.size() + " AARs, " + libRes.size() + " with res/; R for "
        + appPackage + " + " + libSymbols.size() + " library packages"
        + (missing > 0 ? "; " + missing + " library symbols not in the app's table, left out" : ""));

    // 5. Robolectric's build-system configuration (what the Android Gradle plugin writes)
    Files.createDirectories(testConfigDir.resolve("com/android/tools"));
    String cfg = "android_merged_manifest=" + manifest + "\n"
        + "android_resource_apk=" + apk + "\n"
        + "android_custom_package=" + appPackage + "\n";
    Files.writeString(testConfigDir.resolve("com/android/tools/test_config.properties"), cfg,
        StandardCharsets.UTF_8);

    // 6. the sources the build compiles: src less README's list of files left out
    Path src = path(o, "src");
    Path srcOut = path(o, "srcOut");
    String readme = Files.readString(path(o, "readme"), StandardCharsets.UTF_8);
    java.util.Set<String> excluded = new java.util.HashSet<>();
    Matcher em = Pattern.compile("(?m)^- `([^`]+)`").matcher(readme.substring(
        readme.indexOf("<!-- excluded:begin -->"), readme.indexOf("<!-- excluded:end -->")));
    while (em.find()) excluded.add(em.group(1));
    deleteTree(srcOut);
    int copied = 0;
    try (Stream<Path> s = Files.walk(src)) {
      for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
        String rel = src.relativize(f).toString().replace('\\', '/');
        if (excluded.contains(rel)) continue;
        Path t = srcOut.resolve(rel);
        Files.createDirectories(t.getParent());
        Files.copy(f, t);
        copied++;
      }
    }
    System.out.println("[android-prep] " + copied + " source files built, " + excluded.size() + " left out");
  }

  private static Path path(Map<String, String> o, String k) {
    return Paths.get(req(o, k)).toAbsolutePath().normalize();
  }

  private static String req(Map<String, String> o, String k) {
    String v = o.get(k);
    if (v == null || v.isEmpty()) throw new IllegalArgumentException("missing option " + k + "=...");
    return v;
  }

  private static void fail(String msg) {
    System.err.println("[android-prep] ERROR: " + msg);
    System.exit(1);
  }

  private static boolean nonEmptyDir(Path d) throws IOException {
    if (!Files.isDirectory(d)) return false;
    try (Stream<Path> s = Files.list(d)) {
      return s.findAny().isPresent();
    }
  }

  private static void unzip(Path zip, Path dest) throws IOException {
    try (InputStream in = Files.newInputStream(zip); ZipInputStream z = new ZipInputStream(in)) {
      for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
        Path t = dest.resolve(e.getName()).normalize();
        if (!t.startsWith(dest)) throw new IOException("bad entry " + e.getName() + " in " + zip);
        if (e.isDirectory()) {
          Files.createDirectories(t);
        } else {
          Files.createDirectories(t.getParent());
          Files.copy(z, t, StandardCopyOption.REPLACE_EXISTING);
        }
      }
    }
  }

  /** Like unzip, minus jar manifests, signatures, module-info and multi-release folders. */
  private static void unzipClasses(Path jar, Path dest) throws IOException {
    try (InputStream in = Files.newInputStream(jar); ZipInputStream z = new ZipInputStream(in)) {
      for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
        String n = e.getName();
        if (e.isDirectory() || n.equals("META-INF/MANIFEST.MF") || n.startsWith("META-INF/versions/")
            || n.endsWith("module-info.class") || n.matches("META-INF/[^/]+\\.(SF|RSA|DSA|EC)")) {
          continue;
        }
        Path t = dest.resolve(n).normalize();
        if (!t.startsWith(dest)) throw new IOException("bad entry " + n + " in " + jar);
        Files.createDirectories(t.getParent());
        Files.copy(z, t, StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }

  private static void deleteTree(Path d) throws IOException {
    if (!Files.exists(d)) return;
    try (Stream<Path> s = Files.walk(d)) {
      s.sorted((a, b) -> b.getNameCount() - a.getNameCount()).forEach(p -> {
        try {
          Files.delete(p);
        } catch (IOException e) {
          throw new UncheckedIOException(e);
        }
      });
    }
  }
}
