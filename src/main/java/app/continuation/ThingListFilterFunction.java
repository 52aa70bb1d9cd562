/*
 * One Function1 whose behaviour depends on kind. Kinds 0, 1 and 2 treat tag as a ThingDao and the
 * argument as a continuation, and call getDescendantIds, getItemPath or getDescendantsInfo for
 * thingId. Any other kind treats tag as a ThingListViewModel and the argument as a Throwable,
 * finds the thing's position in the filtered list and posts a ScrollToIndex message to the UI
 * state.
 */
package app.continuation;

import com.veldenex.homeorganizer.presentation.thinglist.ThingItem;
import com.veldenex.homeorganizer.presentation.thinglist.ThingListViewModel;
import com.veldenex.homeorganizer.presentation.thinglist.ThingsFilteredInfo;

import java.util.Iterator;

import app.state.UiStateUpdatesKt;
import app.util.ThingTreeQueries;
import app.events.ScrollToIndex;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class ThingListFilterFunction implements Function1 {

   public final int kind;
   public final Object tag;
   public final long thingId;


   public ThingListFilterFunction(int kind, long thingId, Object tag) {
      this.kind = kind;
      this.thingId = thingId;
      this.tag = tag;
   }

   @Override
   public Object invoke(Object p1) {
      switch(this.kind) {
      case 0:
         Continuation pc = (Continuation)p1;
         ThingDao dao = (ThingDao)this.tag;
         long thingId = this.thingId;
         return ThingTreeQueries.getDescendantIds(dao, thingId, pc);
      case 1:
         pc = (Continuation)p1;
         dao = (ThingDao)this.tag;
         thingId = this.thingId;
         return ThingTreeQueries.getItemPath(dao, thingId, pc);
      // Label order does not matter in a Java switch: kind 2 still reaches case 2 below, and only
      // kinds other than 0, 1 and 2 land here.
      default:
         Throwable error = (Throwable)p1;
         // Reads the flow's current value, so the index is computed against the filtered list as
         // it stands at this call.
         Iterator<ThingItem> iterator = ((ThingListViewModel)this.tag).getFilteredInfoFlow().getValue().getFilteredThings().iterator();
         // position of the thing in the filtered list, or -1 when absent
         int i = 0;

         // With filtered ids [4, 9, 7] and thingId 9, the loop stops at i = 1; with thingId 5 it
         // exhausts the iterator and sets i to -1.
         while(true) {
            if (!iterator.hasNext()) {
               i = -1;
               break;
            }

            if (iterator.next().getId() == this.thingId) {
               break;
            }

            i++;
         }

         // An index of -1 is passed unchanged to ScrollToIndex when the thing is absent.
         UiStateUpdatesKt.showMessage(((ThingListViewModel)this.tag).uiState, new ScrollToIndex(i), null);
         return kotlin.Unit.INSTANCE;
      case 2:
         pc = (Continuation)p1;
         dao = (ThingDao)this.tag;
         thingId = this.thingId;
         return ThingTreeQueries.getDescendantsInfo(dao, thingId, pc);
      }
   }
}
