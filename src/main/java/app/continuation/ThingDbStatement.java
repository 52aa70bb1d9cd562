/*
 * Maps a query number to the SQL text that a Room SharedSQLiteStatement compiles. One class serves
 * the TagEntity, ThingEntity, ThingTagCrossRef and work-scheduling tables, and each owner picks
 * its statement by the number it passes to the constructor.
 */
package app.continuation;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ThingDbStatement extends SharedSQLiteStatement {
   /**
    * Fixed at construction: 0 to 28 select a listed statement, and any other value, such as 29 or
    * -1, falls to the default branch.
    */
   public final int queryId;
   public ThingDbStatement(RoomDatabase service, int queryId) {
      super(service);
      this.queryId = queryId;
   }

   @Override
   public final String createQuery() {
      String query;
      switch(this.queryId) {
      case 0:
         // Parameter 1 is the tag id; TagDao.deleteById binds it.
         query = "DELETE FROM TagEntity WHERE tagId = ?";
         break;
      case 1:
         query = "DELETE FROM TagEntity";
         break;
      case 2:
         // The name binds to 1 and the id to 2, the order that ThingUpdateStringCallable follows.
         query = "UPDATE TagEntity SET tagName = ? WHERE tagId = ?";
         break;
      case 3:
         query = "UPDATE ThingEntity SET visuallyStorage = ? WHERE id = ?";
         break;
      case 4:
         query = "DELETE FROM ThingEntity";
         break;
      case 5:
         query = "DELETE FROM ThingEntity WHERE id = ?";
         break;
      case 6:
         // order is quoted with backticks because ORDER is an SQL keyword.
         query = "UPDATE ThingEntity SET `order` = ? WHERE id = ?";
         break;
      case 7:
         query = "UPDATE ThingEntity SET name = ? WHERE id = ?";
         break;
      case 8:
         query = "UPDATE ThingEntity SET barcode = ? WHERE id = ?";
         break;
      case 9:
         // Three parameters: parentId, then `order`, then id.
         query = "UPDATE ThingEntity SET parentId = ?, `order` = ? WHERE id = ?";
         break;
      case 10:
         query = "UPDATE ThingEntity SET photoPath = ? WHERE id = ?";
         break;
      case 11:
         // INSERT OR REPLACE makes a repeated (id, tagId) pair replace the existing row instead of
         // failing; ThingTagCallable kind 0 binds the thing id, then the tag id.
         query = "INSERT OR REPLACE INTO ThingTagCrossRef (id, tagId) VALUES (?, ?)";
         break;
      case 12:
         query = "DELETE FROM ThingTagCrossRef WHERE id = ?";
         break;
      case 13:
         // ThingTagCallable's default branch binds the thing id at 1 and the tag id at 2.
         query = "DELETE FROM ThingTagCrossRef WHERE id = ? AND tagId = ?";
         break;
      case 14:
         query = "DELETE FROM ThingTagCrossRef";
         break;
      case 15:
         query = "DELETE FROM SystemIdInfo where work_spec_id=? AND generation=?";
         break;
      case 16:
         query = "DELETE FROM SystemIdInfo where work_spec_id=?";
         break;
      case 17:
         query = "DELETE from WorkProgress where work_spec_id=?";
         break;
      case 18:
         query = "DELETE FROM WorkProgress";
         break;
      case 19:
         query = "UPDATE workspec SET run_attempt_count=0 WHERE id=?";
         break;
      case 20:
         query = "UPDATE workspec SET next_schedule_time_override=? WHERE id=?";
         break;
      case 21:
         // The row changes only when both the id and the bound generation match, so a call
         // carrying an older generation updates nothing.
         query = "UPDATE workspec SET next_schedule_time_override=9223372036854775807 WHERE (id=? AND next_schedule_time_override_generation=?)";
         break;
      case 22:
         query = "UPDATE workspec SET schedule_requested_at=? WHERE id=?";
         break;
      case 23:
         query = "UPDATE workspec SET schedule_requested_at=-1 WHERE state NOT IN (2, 3, 5)";
         break;
      case 24:
         // Deletes a workspec row in the listed states only when no dependency row naming it as
         // prerequisite belongs to a work spec outside those states.
         query = "DELETE FROM workspec WHERE state IN (2, 3, 5) AND (SELECT COUNT(*)=0 FROM dependency WHERE     prerequisite_id=id AND     work_spec_id NOT IN         (SELECT id FROM workspec WHERE state IN (2, 3, 5)))";
         break;
      case 25:
         query = "UPDATE workspec SET generation=generation+1 WHERE id=?";
         break;
      case 26:
         query = "UPDATE workspec SET stop_reason=? WHERE id=?";
         break;
      case 27:
         query = "DELETE FROM workspec WHERE id=?";
         break;
      case 28:
         query = "UPDATE workspec SET state=? WHERE id=?";
         break;
      default:
         // Reached for every queryId outside 0 to 28. It sets state to 5 and picks stop_reason 1
         // or -256 from the row's current state.
         query = "UPDATE workspec SET stop_reason = CASE WHEN state=1 THEN 1 ELSE -256 END, state=5 WHERE id=?";
      }

      return query;
   }
}
