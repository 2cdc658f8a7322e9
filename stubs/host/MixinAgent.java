// Stand-in host part: a small java agent in place of Mixin's weaving. For each mixin of the config named in the
// agent's argument, it adds the mixin's interfaces to its @Mixin target when that class loads and copies in its
// non-@Shadow methods, the mixin's own name mapped to the target's.
package host;

import java.io.IOException;
import java.io.InputStream;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.nio.charset.StandardCharsets;
import java.security.ProtectionDomain;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.Type;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.SimpleRemapper;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.FieldNode;
import org.objectweb.asm.tree.MethodNode;

public final class MixinAgent {
    private static final String MIXIN = "Lorg/spongepowered/asm/mixin/Mixin;";
    private static final String SHADOW = "Lorg/spongepowered/asm/mixin/Shadow;";

    // target internal name -> mixin class files
    private static final Map<String, List<byte[]>> MIXINS = new HashMap<>();

    public static void premain(String config, Instrumentation inst) throws IOException {
        ClassLoader loader = ClassLoader.getSystemClassLoader();
        String json;
        try (InputStream in = loader.getResourceAsStream(config)) {
            json = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        Matcher pkg = Pattern.compile("\"package\"\\s*:\\s*\"([^\"]+)\"").matcher(json);
        pkg.find();
        Matcher lists = Pattern.compile("\"(mixins|client)\"\\s*:\\s*\\[([^\\]]*)]").matcher(json);
        while (lists.find()) {
            Matcher names = Pattern.compile("\"([^\"]+)\"").matcher(lists.group(2));
            while (names.find()) {
                String file = (pkg.group(1) + "." + names.group(1)).replace('.', '/') + ".class";
                byte[] bytes;
                try (InputStream in = loader.getResourceAsStream(file)) {
                    bytes = in.readAllBytes();
                }
                ClassNode node = new ClassNode();
                new ClassReader(bytes).accept(node, ClassReader.SKIP_CODE);
                for (Type target : targets(node)) MIXINS.computeIfAbsent(target.getInternalName(), k -> new ArrayList<>()).add(bytes);
            }
        }
        inst.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader l, String name, Class<?> cls, ProtectionDomain pd, byte[] bytes) {
                return MIXINS.containsKey(name) ? weave(name, bytes) : null;
            }
        });
    }

    @SuppressWarnings("unchecked")
    private static List<Type> targets(ClassNode mixin) {
        List<AnnotationNode> annotations = new ArrayList<>();
        if (mixin.visibleAnnotations != null) annotations.addAll(mixin.visibleAnnotations);
        if (mixin.invisibleAnnotations != null) annotations.addAll(mixin.invisibleAnnotations);
        for (AnnotationNode a : annotations) {
            if (a.desc.equals(MIXIN)) return (List<Type>) a.values.get(a.values.indexOf("value") + 1);
        }
        return List.of();
    }

    private static boolean isShadow(List<AnnotationNode> visible, List<AnnotationNode> invisible) {
        return (visible != null && visible.stream().anyMatch(a -> a.desc.equals(SHADOW)))
                || (invisible != null && invisible.stream().anyMatch(a -> a.desc.equals(SHADOW)));
    }

    private static byte[] weave(String name, byte[] bytes) {
        ClassNode target = new ClassNode();
        new ClassReader(bytes).accept(target, 0);
        for (byte[] mixinBytes : MIXINS.get(name)) {
            ClassReader reader = new ClassReader(mixinBytes);
            ClassNode mixin = new ClassNode();
            reader.accept(new ClassRemapper(mixin, new SimpleRemapper(reader.getClassName(), name)), 0);
            target.interfaces.addAll(mixin.interfaces);
            for (FieldNode f : mixin.fields) {
                if (!isShadow(f.visibleAnnotations, f.invisibleAnnotations)) target.fields.add(f);
            }
            for (MethodNode m : mixin.methods) {
                // Mixin constructors are dropped, so field initialisers written in the mixin never
                // run, where Mixin merges them into the target's constructors.
                if (!m.name.equals("<init>") && !isShadow(m.visibleAnnotations, m.invisibleAnnotations)) target.methods.add(m);
            }
        }
        ClassWriter writer = new ClassWriter(0);
        target.accept(writer);
        return writer.toByteArray();
    }
}
