/*
 * Single shared instance, built with arity 1, whose b sets fields a and b of its pe argument to 0
 * and returns u86.a.
 */
package unnamed;

public final class ResetAnimationBlock extends xt2 implements ex1 {
    public static final ResetAnimationBlock INSTANCE = new ResetAnimationBlock(1);

    @Override public final Object b(Object obj) {
        pe $this$anim = (pe) obj;
        x33.l($this$anim, "$this$anim");
        $this$anim.a = 0;
        $this$anim.b = 0;
        return u86.a;
    }

    public ResetAnimationBlock(int arity) {
        super(arity);
    }
}
