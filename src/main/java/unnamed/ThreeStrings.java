/*
 * Immutable holder of three strings with value equality: two instances are equal only when both
 * are exactly this class and every field matches, with two nulls counting as equal.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class ThreeStrings
{
    public final String first;
    public final String second;
    public final String third;

    public ThreeStrings(String first, String second, String third)
    {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        if (o != null)
        {
            Class clazz = o.getClass();
            if (ThreeStrings.class == clazz)
            {
                ThreeStrings other = (ThreeStrings) o;
                return Intrinsics.areEqual(first, other.first) && Intrinsics.areEqual(second, other.second) && Intrinsics.areEqual(third, other.third);
            }
        }
        return false;
    }

    @Override
    public final int hashCode()
    {
        // first must be non-null here because it is hashed without a check; second and third add 0
        // when null, then each step multiplies by 31.
        int h = first.hashCode() * 31;
        String second = this.second;
        h = (h + (second != null ? second.hashCode() : 0)) * 31;
        String third = this.third;
        h += third != null ? third.hashCode() : 0;
        return h;
    }
}
