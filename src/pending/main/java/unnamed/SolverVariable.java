/*
 * Variable of a linear constraint solver that keeps track of the rows that refer to it. addRow
 * keeps that list free of duplicates by identity, and removeRow deletes one entry while keeping
 * the order. setFinalValue fixes the value, lets each referencing row update from it and then
 * empties the list. removeFromSystem passes a given row to each referencing row's removeFromRow
 * and empties the list too. reset returns every field to the unassigned state so the object can be
 * used again, and ids give the ordering and the string form.
 */
package unnamed;

import java.util.Arrays;

public final class SolverVariable implements Comparable {
    public boolean inGoal;
    public boolean isUsed;
    public float value;
    public final float[] row;
    /**
     * Starts with room for 16 rows and doubles when full. Only the first rowCount slots count.
     */
    public SolverRow[] rows;
    public final float[] tempRow;
    /**
     * -1 until an id is assigned, and reset restores it.
     */
    public int id = -1;
    public int index = -1;
    public int usageCount = 0;
    public int rowCount = 0;
    public int clientCount = 0;
    public SolverVariableType type;

    @Override
    public final String toString() {
        return "" + this.id;
    }

    @Override
    public final int compareTo(Object o) {
        SolverVariable solverVariable = (SolverVariable) o;
        // Orders by id difference, so ids 3 and 7 compare as -4.
        return this.id - solverVariable.id;
    }

    public SolverVariable(SolverVariableType solverVariableType) {
        this.isUsed = false;
        float[] fArr = new float[9];
        this.row = fArr;
        this.tempRow = new float[9];
        this.rows = new SolverRow[16];
        this.type = solverVariableType;
    }

    public final void addRow(SolverRow solverRow) {
        int i;
        int i2 = 0;
        // Identity scan, so a row already present is not added twice.
        while (true) {
            i = this.rowCount;
            if (i2 >= i) {
                break;
            } else if (this.rows[i2] == solverRow) {
                return;
            } else {
                i2++;
            }
        }
        SolverRow[] solverRowArr = this.rows;
        // Adding the 17th row grows the array from 16 to 32.
        if (i >= solverRowArr.length) {
            this.rows = (SolverRow[]) Arrays.copyOf(solverRowArr, solverRowArr.length * 2);
        }
        SolverRow[] solverRowArr2 = this.rows;
        int i3 = this.rowCount;
        solverRowArr2[i3] = solverRow;
        this.rowCount = i3 + 1;
    }

    public final void removeRow(SolverRow solverRow) {
        int i = this.rowCount;
        int i2 = 0;
        while (true) {
            if (i2 < i) {
                if (this.rows[i2] == solverRow) {
                    // Later entries shift down one place, so removing a from a, b, c leaves b, c
                    // with count 2. The old last slot keeps a stale reference beyond the count.
                    while (i2 < i - 1) {
                        SolverRow[] solverRowArr = this.rows;
                        solverRowArr[i2] = solverRowArr[i2 + 1];
                        i2++;
                    }
                    // Only the first match is removed. A row that is not present leaves everything
                    // unchanged.
                    this.rowCount--;
                    return;
                }
                i2++;
            } else {
                return;
            }
        }
    }

    public final void reset() {
        this.type = SolverVariableType.UNKNOWN;
        this.usageCount = 0;
        this.id = -1;
        this.index = -1;
        this.value = 0.0f;
        this.isUsed = false;
        int i = this.rowCount;
        // Only slots below rowCount are cleared, and row and value are reset, while tempRow is
        // zeroed below.
        for (int i2 = 0; i2 < i; i2++) {
            this.rows[i2] = null;
        }
        this.rowCount = 0;
        this.clientCount = 0;
        this.inGoal = false;
        Arrays.fill(this.tempRow, 0.0f);
    }

    public final void setFinalValue(LinearSystem linearSystem, float f) {
        this.value = f;
        this.isUsed = true;
        this.index = -1;
        int i = this.rowCount;
        for (int i2 = 0; i2 < i; i2++) {
            // Each referencing row updates from this variable's new value before the list is
            // emptied.
            this.rows[i2].updateFromFinalVariable(linearSystem, this, false);
        }
        // Only the count is reset, and the array slots keep their references until they are
        // overwritten.
        this.rowCount = 0;
    }

    public final void removeFromSystem(LinearSystem linearSystem, SolverRow solverRow) {
        int i = this.rowCount;
        for (int i2 = 0; i2 < i; i2++) {
            this.rows[i2].removeFromRow(linearSystem, solverRow, false);
        }
        this.rowCount = 0;
    }
}
