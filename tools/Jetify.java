/*
 * Rewrites every .class file under each directory argument in place. For each file, rewrite copies
 * the header and walks the constant pool, passing each UTF-8 entry through map and copying every
 * other entry and byte unchanged. map applies the MAP rows in order, each on the result of the one
 * before.
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.stream.*;

/**
 * Run as `java tools/Jetify.java DIR...`: rewrites, in place, the class files under each DIR that
 * name the pre-AndroidX support library (android/support/...) to the AndroidX classes, as the
 * Android Gradle plugin's jetifier does for libraries published before AndroidX. Only the
 * constant pool's UTF-8 entries change.
 */
public class Jetify {
    /**
     * Plain substring replacement runs top to bottom, so a class row must come before its
     * package's prefix row: "android/support/v4/view/ViewPager" is mapped by its own row before
     * the "android/support/v4/view/" row could turn it into androidx/core/view/ViewPager.
     */
    static final String[][] MAP = {
        {"android/support/annotation/", "androidx/annotation/"},
        {"android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"},
        {"android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"},
        {"android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"},
        {"android/support/v4/view/Pager", "androidx/viewpager/widget/Pager"},
        {"android/support/v4/view/", "androidx/core/view/"},
        {"android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView"},
        {"android/support/v4/content/", "androidx/core/content/"},
        {"android/support/v4/app/Fragment", "androidx/fragment/app/Fragment"},
        {"android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"},
        {"android/support/v7/widget/Toolbar", "androidx/appcompat/widget/Toolbar"},
        {"android/support/v7/app/", "androidx/appcompat/app/"},
    };

    public static void main(String[] args) throws IOException {
        for (String dir : args) {
            if (!Files.isDirectory(Paths.get(dir))) continue;
            List<Path> files;
            // Paths are collected, and the walk's stream closed, before any file is written.
            try (Stream<Path> s = Files.walk(Paths.get(dir))) {
                files = s.filter(p -> p.toString().endsWith(".class")).collect(Collectors.toList());
            }
            for (Path f : files) Files.write(f, rewrite(Files.readAllBytes(f)));
        }
    }

    static String map(String s) {
        // String.replace changes every occurrence, so a descriptor such as
        // "(Landroid/support/v4/app/Fragment;)V" gets each name inside it mapped.
        for (String[] m : MAP) s = s.replace(m[0], m[1]);
        return s;
    }

    static byte[] rewrite(byte[] b) throws IOException {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(b));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream(b.length + 256);
        DataOutputStream out = new DataOutputStream(bytes);
        // Magic number, then minor and major version, copied as they are.
        out.writeInt(in.readInt());
        out.writeShort(in.readUnsignedShort());
        out.writeShort(in.readUnsignedShort());
        int count = in.readUnsignedShort();
        out.writeShort(count);
        // Pool indices start at 1, and the count is one more than the last index.
        for (int i = 1; i < count; i++) {
            int tag = in.readUnsignedByte();
            out.writeByte(tag);
            switch (tag) {
                // readUTF and writeUTF use the class file's modified UTF-8 with a 2-byte length,
                // and writeUTF recomputes the length for the longer name.
                case 1: out.writeUTF(map(in.readUTF())); break;
                // A long or double takes two pool slots, so i skips one.
                case 5: case 6: out.writeLong(in.readLong()); i++; break;
                case 3: case 4: case 9: case 10: case 11: case 12: case 17: case 18: out.writeInt(in.readInt()); break;
                case 7: case 8: case 16: case 19: case 20: out.writeShort(in.readUnsignedShort()); break;
                case 15: out.writeByte(in.readUnsignedByte()); out.writeShort(in.readUnsignedShort()); break;
                // An unknown tag throws out of main before this file is written.
                default: throw new IOException("constant pool tag " + tag);
            }
        }
        // Everything after the pool refers to it by index, so it is copied unchanged.
        in.transferTo(out);
        return bytes.toByteArray();
    }
}
