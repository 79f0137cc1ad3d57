/*
 * Rewrites compiled classes so that their android.support references point at AndroidX and
 * Material names instead. main walks each directory given on the command line, keeps the .class
 * files, and skips any whose bytes hold no android/support/ text. It passes the rest through ASM's
 * ClassRemapper with a Remapper that looks names up in MAP. Each rewritten class overwrites its
 * own file, so the input directories themselves are changed.
 */
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.Remapper;

/**
 * Build step: a few served AARs (SmartRefreshLayout 2, ARouter, ExpandableTextView) are compiled
 * against the old android.support libraries. This rewrites their class files in place to the
 * AndroidX names the rest of the class path has, as Android's Jetifier does.
 * Usage: java -cp asm.jar:asm-commons.jar tools/Jetify.java DIR...
 */
public class Jetify {
    /**
     * The first prefix that matches wins, so a full class name must come before the package prefix
     * it sits in. For example, android/support/v4/view/ViewPager$OnPageChangeListener becomes
     * androidx/viewpager/widget/ViewPager$OnPageChangeListener only because its entry precedes
     * android/support/v4/view/. Matching is a plain startsWith, so the nested-class suffix is
     * kept.
     */
    private static final String[][] MAP = {
        {"android/support/annotation/", "androidx/annotation/"},
        {"android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"},
        {"android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"},
        {"android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"},
        {"android/support/v4/view/", "androidx/core/view/"},
        {"android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView"},
        {"android/support/v4/content/", "androidx/core/content/"},
        {"android/support/v4/app/ActivityCompat", "androidx/core/app/ActivityCompat"},
        {"android/support/v4/app/ActivityOptionsCompat", "androidx/core/app/ActivityOptionsCompat"},
        {"android/support/v4/app/", "androidx/fragment/app/"},
        {"android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"},
    };

    public static void main(String[] dirs) throws IOException {
        Remapper remapper = new Remapper() {
            @Override
            public String map(String name) {
                // A name that matches no prefix is returned as it is;
                // android/support/v7/app/AppCompatActivity, for example, stays unchanged.
                for (String[] m : MAP) {
                    if (name.startsWith(m[0])) {
                        return m[1] + name.substring(m[0].length());
                    }
                }
                return name;
            }
        };
        for (String dir : dirs) {
            List<Path> classes;
            // try-with-resources closes the directory stream that Files.walk keeps open.
            try (Stream<Path> files = Files.walk(Paths.get(dir))) {
                classes = files.filter(p -> p.toString().endsWith(".class")).collect(Collectors.toList());
            }
            for (Path file : classes) {
                byte[] in = Files.readAllBytes(file);
                // ISO-8859-1 turns each byte into exactly one char, so this is a byte-level search
                // of the class file; files without the prefix are never rewritten.
                if (!new String(in, "ISO-8859-1").contains("android/support/")) {
                    continue;
                }
                // Flags 0 keep the max stack and frame values read from the input, which still
                // hold because only names change.
                ClassWriter out = new ClassWriter(0);
                new ClassReader(in).accept(new ClassRemapper(out, remapper), 0);
                Files.write(file, out.toByteArray());
            }
        }
    }
}
