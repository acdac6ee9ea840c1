/*
 * Rewrites Android resource ids for a build. pin builds a public.xml from three inputs: the R.txt
 * symbol list, the style names in a resource directory and the constants in R.java files. swap
 * rewrites the built package and the R.java sources. Both rely on swapId, which exchanges type ids
 * A and B inside package 0x7f, so the ids that pin writes already carry the exchanged type. swap
 * walks resources.arsc and compiled XML as little-endian chunk trees and edits the bytes in place,
 * copying each zip entry into a temporary file that then replaces the package.
 */
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

/**
 * Keeps the ids of the hand-kept R.java files in the resource package that aapt v1 builds.
 *
 * public R.txt resDir public.xml R.java...: pins every id that those files give and aapt's first
 *   pass found a resource for. aapt v1 wants attr as type 0x01, where these files put anim, so
 *   anim is pinned at type 0x02 here and `swap` exchanges the two afterwards.
 * swap resources.ap_ javaDir: exchanges type ids 0x01 and 0x02 of package 0x7f in resources.arsc,
 *   in every compiled XML of the package and in the R.java files under javaDir.
 */
public class ResIds {
    static final int A = 0x01, B = 0x02;

    public static void main(String[] args) throws Exception {
        if (args[0].equals("public")) pin(args);
        else swap(Paths.get(args[1]), Paths.get(args[2]));
    }

    static void pin(String[] args) throws IOException {
        Set<String> present = new HashSet<>();
        // R.txt lines such as "int anim fade 0x7f010000" add the key "anim/fade"; "int[]
        // styleable" lines fail the equals check and are skipped.
        for (String line : Files.readAllLines(Paths.get(args[1]))) {
            String[] f = line.split(" ");
            if (f[0].equals("int")) present.add(f[1] + "/" + f[2]);
        }
        Map<String, String> styles = new HashMap<>();  // R field name -> resource name (dots)
        try (var files = Files.walk(Paths.get(args[2]))) {
            for (Path p : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".xml"))::iterator) {
                Matcher m = Pattern.compile("<style\\s+name=\"([^\"]+)\"").matcher(Files.readString(p));
                while (m.find()) styles.put(m.group(1).replace('.', '_'), m.group(1));
            }
        }
        Pattern clazz = Pattern.compile("static final class (\\w+)");
        Pattern value = Pattern.compile("(\\w+)\\s*=\\s*(0x[0-9a-fA-F]+|\\d+)\\s*;");
        // A TreeMap keeps the output sorted by type and name; a key seen in a later R.java file
        // replaces the earlier value.
        Map<String, Integer> ids = new TreeMap<>();
        for (int i = 4; i < args.length; i++) {
            String type = null;
            for (String line : Files.readAllLines(Paths.get(args[i]))) {
                Matcher c = clazz.matcher(line);
                if (c.find()) type = c.group(1);
                Matcher v = value.matcher(line);
                // A line counts only after some class header; Integer.decode reads hex and
                // decimal, so "fade = 0x7f020001;" under class anim stores anim/fade as
                // 0x7f020001.
                if (type != null && v.find()) ids.put(type + "/" + v.group(1), Integer.decode(v.group(2)));
            }
        }
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        for (var e : ids.entrySet()) {
            if (!present.contains(e.getKey())) continue;
            String[] tn = e.getKey().split("/");
            String name = tn[0].equals("style") ? styles.getOrDefault(tn[1], tn[1]) : tn[1];
            if (tn[0].equals("id")) xml.append("  <item type=\"id\" name=\"").append(name).append("\"/>\n");
            // The pinned id is already exchanged: an anim id 0x7f010003 from R.java is written as
            // 0x7f020003.
            xml.append(String.format("  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>\n", tn[0], name, swapId(e.getValue())));
        }
        Files.writeString(Paths.get(args[3]), xml.append("</resources>\n"));
    }

    static int swapId(int id) {
        if (id >>> 24 != 0x7f) return id;
        int type = (id >>> 16) & 0xff;
        // Clearing bits 16 to 23 and setting the other type maps 0x7f010005 to 0x7f020005 and
        // back, so applying it twice restores the id.
        return type == A ? (id & 0xff00ffff) | (B << 16) : type == B ? (id & 0xff00ffff) | (A << 16) : id;
    }

    static void swap(Path apk, Path javaDir) throws IOException {
        // Entries go to a sibling .tmp file, which replaces the package only after every entry has
        // been copied.
        Path tmp = apk.resolveSibling(apk.getFileName() + ".tmp");
        try (ZipFile in = new ZipFile(apk.toFile());
             ZipOutputStream out = new ZipOutputStream(Files.newOutputStream(tmp))) {
            for (ZipEntry e : Collections.list(in.entries())) {
                byte[] data = in.getInputStream(e).readAllBytes();
                // The buffer wraps data itself, so table and xml edit the same bytes that are
                // written out.
                ByteBuffer b = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
                if (e.getName().equals("resources.arsc")) table(b);
                else if (e.getName().endsWith(".xml") && data.length > 8 && b.getShort(0) == 0x0003) xml(b);
                ZipEntry n = new ZipEntry(e.getName());
                n.setMethod(e.getMethod());
                // ZipOutputStream needs size, compressed size and CRC before a STORED entry is
                // put; for DEFLATED entries it computes them.
                if (e.getMethod() == ZipEntry.STORED) {
                    CRC32 crc = new CRC32();
                    crc.update(data);
                    n.setSize(data.length);
                    n.setCompressedSize(data.length);
                    n.setCrc(crc.getValue());
                }
                out.putNextEntry(n);
                out.write(data);
                out.closeEntry();
            }
        }
        Files.move(tmp, apk, StandardCopyOption.REPLACE_EXISTING);
        try (var files = Files.walk(javaDir)) {
            for (Path p : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".java"))::iterator) {
                Matcher m = Pattern.compile("0x7f0([12])").matcher(Files.readString(p));
                // One replaceAll pass exchanges the prefixes, so 0x7f010004 becomes 0x7f020004
                // without being swapped back; only the lowercase prefix matches.
                Files.writeString(p, m.replaceAll(r -> r.group(1).equals("1") ? "0x7f02" : "0x7f01"));
            }
        }
    }

    static void value(ByteBuffer b, int at) {  // a Res_value: size, res0, dataType, data
        int type = b.get(at + 3) & 0xff;
        // Only values of these four data types have their data word passed through swapId.
        if (type == 0x01 || type == 0x02 || type == 0x07 || type == 0x08) ref(b, at + 4);
    }

    static void ref(ByteBuffer b, int at) {
        b.putInt(at, swapId(b.getInt(at)));
    }

    static void table(ByteBuffer b) {
        // The header size at offset 2 gives the first child chunk, and each chunk's size at offset
        // 4 steps to the next.
        int pos = b.getShort(2);
        while (pos < b.limit()) {
            int type = b.getShort(pos), size = b.getInt(pos + 4);
            if (type == 0x0200 && b.getInt(pos + 8) == 0x7f) pkg(b, pos, size);
            pos += size;
        }
    }

    static void pkg(ByteBuffer b, int start, int size) {
        // the type names: exchange the offsets of the strings at index 0 and 1
        int pool = start + b.getInt(start + 8 + 4 + 256);
        int offsets = pool + (b.getShort(pool + 2) & 0xffff);
        // Exchanging the first two offsets swaps the names at type indexes 0 and 1 to match the
        // exchanged ids.
        int first = b.getInt(offsets);
        b.putInt(offsets, b.getInt(offsets + 4));
        b.putInt(offsets + 4, first);
        int pos = start + (b.getShort(start + 2) & 0xffff);
        while (pos < start + size) {
            int type = b.getShort(pos) & 0xffff, header = b.getShort(pos + 2) & 0xffff, chunk = b.getInt(pos + 4);
            // Both chunk kinds hold the type id in the byte at offset 8, exchanged as swapId does.
            if (type == 0x0202 || type == 0x0201) {
                int id = b.get(pos + 8) & 0xff;
                b.put(pos + 8, (byte) (id == A ? B : id == B ? A : id));
            }
            if (type == 0x0201) {
                int count = b.getInt(pos + 12), entries = pos + b.getInt(pos + 16);
                for (int i = 0; i < count; i++) {
                    // The entry offset array follows the chunk header; -1 marks an index with no
                    // entry in this chunk.
                    int off = b.getInt(pos + header + 4 * i);
                    if (off == -1) continue;
                    int e = entries + off, esize = b.getShort(e) & 0xffff, flags = b.getShort(e + 2);
                    if ((flags & 0x0001) == 0) {
                        value(b, e + esize);
                        continue;
                    }
                    // An entry with flag 0x0001 has a parent id at offset 8, a count at 12, then
                    // that many 12-byte maps of a name id followed by a Res_value.
                    ref(b, e + 8);  // parent
                    int n = b.getInt(e + 12);
                    for (int m = 0, map = e + esize; m < n; m++, map += 12) {
                        ref(b, map);
                        value(b, map + 4);
                    }
                }
            }
            pos += chunk;
        }
    }

    static void xml(ByteBuffer b) {
        int pos = b.getShort(2);
        while (pos < b.limit()) {
            int type = b.getShort(pos) & 0xffff, header = b.getShort(pos + 2) & 0xffff, size = b.getInt(pos + 4);
            if (type == 0x0180) {
                // Every 4-byte word after this chunk's header is passed through swapId.
                for (int at = pos + header; at < pos + size; at += 4) ref(b, at);
            } else if (type == 0x0102) {
                int ext = pos + header;
                int attrStart = b.getShort(ext + 8) & 0xffff, attrSize = b.getShort(ext + 10) & 0xffff;
                int count = b.getShort(ext + 12) & 0xffff;
                // Attributes start attrStart bytes into the extension, attrSize bytes apart, each
                // with its Res_value 12 bytes in.
                for (int i = 0; i < count; i++) value(b, ext + attrStart + i * attrSize + 12);
            } else if (type == 0x0104) {
                value(b, pos + header + 4);
            }
            pos += size;
        }
    }
}
