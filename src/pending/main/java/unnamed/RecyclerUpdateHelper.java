/*
 * Applies adapter change notifications to a RecyclerView. It maps update commands onto calls on S,
 * finds holders by position, shifts or marks holder positions after inserts, moves and changes,
 * and queues appearance and disappearance animations on the view's DefaultAnimator. Each position
 * method applies the same rule twice: first to holders of views reached through K, then to holders
 * in the cachedViews list of the ViewRecycler in s.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public final class RecyclerUpdateHelper {
    public final RecyclerView recyclerView;

    public RecyclerUpdateHelper(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /**
     * Command 1 goes to S.i0, 2 to S.l0, 4 to S.n0 (which also receives the RecyclerView) and 8 to
     * S.k0, each with positionStart and itemCount; any other command is ignored.
     */
    public final void dispatchUpdate(AdapterUpdate potentialUpdate) {
        int i = potentialUpdate.command;
        RecyclerView recyclerView = this.recyclerView;

        if (i == 1) {
            recyclerView.S.i0(potentialUpdate.positionStart, potentialUpdate.itemCount);
            return;
        }
        if (i != 2) {
            if (i == 4) {
                recyclerView.S.n0(recyclerView, potentialUpdate.positionStart, potentialUpdate.itemCount);
                return;
            }
            if (i != 8) {
                return;
            }
            recyclerView.S.k0(potentialUpdate.positionStart, potentialUpdate.itemCount);
            return;
        }
        recyclerView.S.l0(potentialUpdate.positionStart, potentialUpdate.itemCount);
    }

    /**
     * Returns the first non-removed holder at position whose view K.k rejects. A match whose view
     * K.k accepts is kept only as a fallback, and the check after the loop turns that fallback
     * into null, so such a holder is never returned.
     */
    public final ItemHolder findViewHolderForPosition(int position) {
        RecyclerView recyclerView = this.recyclerView;
        int i = recyclerView.K.h();
        ItemHolder foundHolder = null;

        for (int holderPos = 0; holderPos < i; holderPos++) {
            View view = recyclerView.K.g(holderPos);
            ItemHolder holder = RecyclerView.L(view);
            if (holder != null && !holder.isRemoved() && holder.position == position) {
                if (!recyclerView.K.k(holder.itemView)) {
                    foundHolder = holder;
                    break;
                }
                foundHolder = holder;
            }
        }

        if (foundHolder != null) {
            if (recyclerView.K.k(foundHolder.itemView)) {
                boolean f1 = RecyclerView.f1;
                foundHolder = null;
            }
        }

        return foundHolder;
    }

    /**
     * Holders whose position lies in [positionStart, positionStart + itemCount) get flag 2, and
     * the view holders also get the payload and autoUpdate. With positionStart 3 and itemCount 2
     * only positions 3 and 4 match. Ignored view holders are skipped; matching cached holders are
     * flagged and passed to recycleCachedViewAt.
     */
    public final void markPositionsChanged(Object payload, int positionStart, int itemCount) {
        RecyclerView recyclerView = this.recyclerView;
        int i = recyclerView.K.h();
        int endPositionStart = positionStart + itemCount;

        for (int holderPos = 0; holderPos < i; holderPos++) {
            View view = recyclerView.K.g(holderPos);
            ItemHolder holder = RecyclerView.L(view);
            if (holder != null && !holder.shouldIgnore()) {
                int position = holder.position;
                if (position >= positionStart && position < endPositionStart) {
                    holder.addFlags(2);
                    holder.addPayload(payload);
                    ((CoordinatorLayoutParams) view.getLayoutParams()).autoUpdate = true;
                }
            }
        }

        ViewRecycler scrapHelper = recyclerView.s;
        int j = ((ArrayList) scrapHelper.cachedViews).size();

        int index;
        ItemHolder holder;
        // Walking backward means a removal at index would not shift entries still to be visited.
        for (index = j - 1; index >= 0; --index) {
            holder = (ItemHolder) ((ArrayList) scrapHelper.cachedViews).get(index);
            if (holder != null) {
                int position = holder.position;
                if (position >= positionStart && position < endPositionStart) {
                    holder.addFlags(2);
                    scrapHelper.recycleCachedViewAt(index);
                }
            }
        }

        recyclerView.Q0 = true;
    }

    /**
     * Shifts every holder at or after positionStart up by itemCount, for non-ignored view holders
     * and for cached holders. Inserting 2 items at 5 moves a holder at 5 to 7 and leaves one at 4
     * alone. Ends with requestLayout.
     */
    public final void offsetPositionsForAdd(int positionStart, int itemCount) {
        RecyclerView recyclerView = this.recyclerView;
        int childCount = recyclerView.K.h();

        int j;
        for (j = 0; j < childCount; ++j) {
            ItemHolder holder = RecyclerView.L(recyclerView.K.g(j));
            if (holder != null && !holder.shouldIgnore() && holder.position >= positionStart) {
                if (RecyclerView.g1) {
                    holder.toString();
                }

                holder.offsetPosition(itemCount, false);
                recyclerView.M0.f = true;
            }
        }

        ViewRecycler scrapHelper = recyclerView.s;
        j = ((ArrayList) scrapHelper.cachedViews).size();

        for (childCount = 0; childCount < j; ++childCount) {
            ItemHolder holder = (ItemHolder) ((ArrayList) scrapHelper.cachedViews).get(childCount);
            if (holder != null && holder.position >= positionStart) {
                if (RecyclerView.g1) {
                    holder.toString();
                }

                holder.offsetPosition(itemCount, false);
            }
        }

        recyclerView.requestLayout();
        recyclerView.P0 = true;
    }

    /**
     * The holder at fromPosition jumps by toPosition - fromPosition, and every other holder in the
     * closed range between the two shifts by one toward the gap. Moving 2 to 5 turns holders
     * 2,3,4,5 into 5,2,3,4; moving 5 to 2 turns them into 3,4,5,2.
     */
    public final void offsetPositionsForMove(int fromPosition, int toPosition) {
        RecyclerView recyclerView = this.recyclerView;
        int childCount = recyclerView.K.h();
        int initialPos;
        int endPos;
        byte inBetweenOffset;
        if (fromPosition < toPosition) {
            inBetweenOffset = -1;
            initialPos = fromPosition;
            endPos = toPosition;
        } else {
            initialPos = toPosition;
            inBetweenOffset = 1;
            endPos = fromPosition;
        }

        int j;
        for (j = 0; j < childCount; ++j) {
            ItemHolder holder = RecyclerView.L(recyclerView.K.g(j));
            if (holder != null) {
                int position = holder.position;
                if (position >= initialPos && position <= endPos) {
                    if (RecyclerView.g1) {
                        holder.toString();
                    }

                    if (holder.position == fromPosition) {
                        holder.offsetPosition(toPosition - fromPosition, false);
                    } else {
                        holder.offsetPosition(inBetweenOffset, false);
                    }

                    recyclerView.M0.f = true;
                }
            }
        }

        ViewRecycler scrapHelper = recyclerView.s;
        scrapHelper.getClass();
        // Range and step are worked out again for the cached holders, with the same result as
        // above.
        if (fromPosition < toPosition) {
            inBetweenOffset = -1;
            initialPos = fromPosition;
            endPos = toPosition;
        } else {
            initialPos = toPosition;
            inBetweenOffset = 1;
            endPos = fromPosition;
        }

        j = ((ArrayList) scrapHelper.cachedViews).size();

        for (childCount = 0; childCount < j; ++childCount) {
            ItemHolder holder = (ItemHolder) ((ArrayList) scrapHelper.cachedViews).get(childCount);
            if (holder != null) {
                int position = holder.position;
                if (position >= initialPos && position <= endPos) {
                    if (position == fromPosition) {
                        holder.offsetPosition(toPosition - fromPosition, false);
                    } else {
                        holder.offsetPosition(inBetweenOffset, false);
                    }

                    if (RecyclerView.g1) {
                        holder.toString();
                    }
                }
            }
        }

        recyclerView.requestLayout();
        recyclerView.P0 = true;
    }

    /**
     * targetPos is a child index for getChildAt and removeViewAt, not an adapter position. If a
     * child exists there, the ItemAdapter in R, when present, gets onViewDetached and the view's
     * animation is cleared. removeViewAt runs either way.
     */
    public final void removeViewWithAnimation(int targetPos) {
        RecyclerView recyclerView = this.recyclerView;
        View view = recyclerView.getChildAt(targetPos);

        if (view != null) {
            ItemHolder holder = RecyclerView.L(view);
            ItemAdapter highlightViewHelper = recyclerView.R;
            if (highlightViewHelper != null && holder != null) {
                highlightViewHelper.onViewDetached(holder);
            }

            view.clearAnimation();
        }

        recyclerView.removeViewAt(targetPos);
    }

    /**
     * Marks holder non-recyclable. If pre-layout bounds exist at a different place, it asks
     * animateMove and returns early when that gives false. With no pre-layout bounds, or the same
     * place, the holder is reset, hidden with alpha 0 and queued as a pending addition. W() is
     * reached only on the paths that queue an addition or start a move.
     */
    public final void animateAppearance(ItemHolder holder, ItemBounds itemHolderInfo, ItemBounds postLayoutInfo) {
        RecyclerView recyclerView = this.recyclerView;
        recyclerView.getClass();
        holder.setRecyclable(false);
        DefaultAnimator defaultItemAnimator = (DefaultAnimator) recyclerView.u0;
        if (itemHolderInfo != null) {
            int startLeft = itemHolderInfo.left;
            int startTop = itemHolderInfo.top;
            int endLeft = postLayoutInfo.left;
            int endTop = postLayoutInfo.top;
            if (startLeft != endLeft || startTop != endTop) {
                if (!defaultItemAnimator.animateMove(holder, startLeft, startTop, endLeft, endTop)) {
                    return;
                }
            } else {
                defaultItemAnimator.resetAnimation(holder);
                holder.itemView.setAlpha(0.0F);
                defaultItemAnimator.pendingAdditions.add(holder);
            }
        } else {
            defaultItemAnimator.resetAnimation(holder);
            holder.itemView.setAlpha(0.0F);
            defaultItemAnimator.pendingAdditions.add(holder);
        }

        recyclerView.W();
    }

    /**
     * Takes holder out of scrap and passes it to h before animating. The end point is
     * postLayoutInfo, or the view's current left and top when that is null. A removed holder, or
     * one that did not move, is reset and queued as a pending removal. Otherwise the view is laid
     * out at the end point, keeping its size, and a move is requested, returning early if
     * animateMove declines.
     */
    public final void animateDisappearance(ItemHolder holder, ItemBounds preLayoutInfo, ItemBounds postLayoutInfo) {
        RecyclerView recyclerView = this.recyclerView;
        recyclerView.s.unscrapView(holder);
        recyclerView.h(holder);
        holder.setRecyclable(false);
        DefaultAnimator defaultItemAnimator = (DefaultAnimator) recyclerView.u0;
        defaultItemAnimator.getClass();
        int startLeft = preLayoutInfo.left;
        int startTop = preLayoutInfo.top;
        View view = holder.itemView;
        int endLeft;
        if (postLayoutInfo == null) {
            endLeft = view.getLeft();
        } else {
            endLeft = postLayoutInfo.left;
        }

        int endTop;
        if (postLayoutInfo == null) {
            endTop = view.getTop();
        } else {
            endTop = postLayoutInfo.top;
        }

        if (holder.isRemoved() || startLeft == endLeft && startTop == endTop) {
            defaultItemAnimator.resetAnimation(holder);
            defaultItemAnimator.pendingRemovals.add(holder);
        } else {
            view.layout(endLeft, endTop, view.getWidth() + endLeft, view.getHeight() + endTop);
            if (!defaultItemAnimator.animateMove(holder, startLeft, startTop, endLeft, endTop)) {
                return;
            }
        }

        recyclerView.W();
    }
}
