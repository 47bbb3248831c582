// Stand-in for Minecraft 1.21.1 net.minecraft.class_4587 (MatrixStack): a stack of 2D offset+scale transforms (z kept for layering).
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;

public class class_4587 {
    private final Deque<double[]> stack = new ArrayDeque<>();
    private final class_332 context;

    class_4587(class_332 context) {
        this.context = context;
        stack.push(new double[]{0, 0, 0, 1, 1});
    }

    /** Stand-in extra: the DrawContext this stack belongs to. */
    public class_332 getDrawContext() { return context; }

    public void method_22903() { stack.push(stack.peek().clone()); }

    public void method_22909() { stack.pop(); }

    public void method_22904(double x, double y, double z) {
        double[] m = stack.peek();
        m[0] += x * m[3];
        m[1] += y * m[4];
        m[2] += z;
    }

    /**
     * The z factor is ignored here; Minecraft's MatrixStack.scale also scales the z axis.
     */
    public void scale(float x, float y, float z) {
        double[] m = stack.peek();
        m[3] *= x;
        m[4] *= y;
    }

    int transformX(double x) { return (int) Math.round(x * stack.peek()[3] + stack.peek()[0]); }

    int transformY(double y) { return (int) Math.round(y * stack.peek()[4] + stack.peek()[1]); }

    double z() { return stack.peek()[2]; }
}
