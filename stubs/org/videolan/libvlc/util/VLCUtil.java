// Stand-in for libVLC's VLCUtil (libVLC's native code does not load on the JVM): the machine's CPU
// as libVLC sees it, read from the JVM where /proc/cpuinfo gives nothing.
package org.videolan.libvlc.util;

public final class VLCUtil {
    private VLCUtil() {
    }

    public static MachineSpecs getMachineSpecs() {
        MachineSpecs specs = new MachineSpecs();
        String arch = System.getProperty("os.arch", "");
        specs.hasArmV6 = arch.startsWith("arm");
        specs.hasArmV7 = arch.startsWith("arm") || arch.equals("aarch64");
        specs.hasMips = arch.startsWith("mips");
        specs.processors = Runtime.getRuntime().availableProcessors();
        specs.frequency = -1f;
        specs.bogoMIPS = -1f;
        return specs;
    }

    public static final class MachineSpecs {
        public boolean hasNeon;
        public boolean hasFpu;
        public boolean hasArmV6;
        public boolean hasArmV7;
        public boolean hasMips;
        public boolean hasX86;
        public boolean is64bits;
        public float bogoMIPS;
        public int processors;
        public float frequency;
    }
}
