/*
 * Suspend lambda that splits a list of ThingEntity rows into storage spaces and plain objects and
 * returns both counts as a StorageSpacesAndObjects. invoke builds a fresh instance through create,
 * which stores the list, and then runs invokeSuspend straight away; nothing in the body suspends.
 */
package app.drive;

import com.veldenex.homeorganizer.data.model.local.ThingEntity;
import com.veldenex.homeorganizer.domain.model.StorageSpacesAndObjects;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import java.util.Iterator;
import java.util.List;

public final class SpaceObjectCountLambda extends SuspendLambda implements Function2<Object, Object, Object> {

    public Object list;

    public SpaceObjectCountLambda(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each call gets its own instance of arity 2, so concurrent invocations do not overwrite
        // each other's stored list.
        SpaceObjectCountLambda spaceObjectCountLambda = new SpaceObjectCountLambda(2, continuation);
        spaceObjectCountLambda.list = obj;
        return spaceObjectCountLambda;
    }

    @Override
    public final Object invoke(Object things, Object continuation) {
        List list = (List) things;
        SpaceObjectCountLambda spaceObjectCountLambda = (SpaceObjectCountLambda) create(list, (Continuation) continuation);
        return spaceObjectCountLambda.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows before any counting if the resumed value is a failed Result.
        ResultKt.throwOnFailure(obj);
        List list = (List) this.list;
        int spaces = 0;
        int objects = 0;
        // A thing that is the parent of at least one other thing counts as a storage space.
        for (ThingEntity thingEntity : (Iterable<ThingEntity>) list) {
            // For every thing the whole list is scanned again, so the cost grows with the square
            // of the list size. The thing itself is part of that scan, so one whose parentId
            // equals its own id counts as a space.
            Iterator it = list.iterator();
            Object child;
            while (true) {
                if (!it.hasNext()) {
                    child = null;
                    break;
                }
                child = it.next();
                Long parentId = ((ThingEntity) child).getParentId();
                if (parentId != null && thingEntity.getId() == parentId.longValue()) {
                    break;
                }
            }
            // Example: ids 1, 2 and 3, where 2 has parent 1 and 3 has parent 2, give 2 spaces (1
            // and 2) and 1 object (3). An empty list gives 0 and 0.
            if (child != null) {
                spaces++;
            } else {
                objects++;
            }
        }
        return new StorageSpacesAndObjects(spaces, objects);
    }
}
