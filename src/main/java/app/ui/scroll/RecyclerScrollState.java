/*
 * Wraps a RecyclerView as a ViewHost and answers by asking whether the list can still scroll:
 * isAttached is true at the end edge and isReady is true at the start edge. The constructor picks
 * a horizontal or vertical checker once, from the layout manager's orientation. So the manager
 * must be set before construction, and a later orientation change is not seen.
 */
package app.ui.scroll;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.host.ViewHost;

/**
 * Exposes whether the wrapped RecyclerView has reached its scroll edges.
 */

public final class RecyclerScrollState implements ViewHost {

	public interface OrientationProvider { int getOrientation2(); }

	public final ScrollEdgeChecker edgeChecker;

	public final RecyclerView recyclerView;

	public RecyclerScrollState(@NonNull RecyclerView rv) {
		this.recyclerView = rv;

		ScrollEdgeChecker tmp;

		final RecyclerView.LayoutManager lm = rv.getLayoutManager();

		// Linear and staggered grid managers report their orientation directly; other managers
		// must implement OrientationProvider, and anything else, including no manager at all, is
		// rejected.
		if (lm instanceof LinearLayoutManager || lm instanceof StaggeredGridLayoutManager) {
			int orientation = lm instanceof LinearLayoutManager
					? ((LinearLayoutManager) lm).getOrientation()
					: ((StaggeredGridLayoutManager) lm).getOrientation();
			// Any value other than HORIZONTAL, e.g. VERTICAL, picks the vertical checker.
			if (orientation == LinearLayoutManager.HORIZONTAL) {
				tmp = new HorizontalEdgeChecker();
			} else {
				tmp = new VerticalEdgeChecker();
			}
		} else if (lm instanceof OrientationProvider) {
			OrientationProvider op = (OrientationProvider) lm;
			int orientation2 = op.getOrientation2();
			if (orientation2 == LinearLayoutManager.HORIZONTAL) {
				tmp = new HorizontalEdgeChecker();
			} else {
				tmp = new VerticalEdgeChecker();
			}
		} else {
			throw new IllegalArgumentException("Set a valid layout managers first, and custom layout manager is not support.");
		}

		edgeChecker = tmp;
	}

	@Override public final boolean isAttached() {
		return edgeChecker.isAtEnd();
	}

	@Override public final boolean isReady() {
		return edgeChecker.isAtStart();
	}

	@NonNull @Override public final View getView() { return recyclerView; }

	public interface ScrollEdgeChecker {
		boolean isAtStart();
		boolean isAtEnd();
	}

	public final class HorizontalEdgeChecker implements ScrollEdgeChecker {
		@Override
		public final boolean isAtStart() {
			// -1 asks about scrolling toward the start and 1 toward the end; when the list cannot
			// scroll that way, the edge is reached, and a list too short to scroll is at both
			// edges.
			return !recyclerView.canScrollHorizontally(-1);
		}

		@Override
		public final boolean isAtEnd() {
			return !recyclerView.canScrollHorizontally(1);
		}
	}

	public final class VerticalEdgeChecker implements ScrollEdgeChecker {
		@Override
		public final boolean isAtStart() {
			return !recyclerView.canScrollVertically(-1);
		}

		@Override
		public final boolean isAtEnd() {
			return !recyclerView.canScrollVertically(1);
		}
	}
}
