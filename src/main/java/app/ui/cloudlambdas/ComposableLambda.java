/*
 * Supplies nine composable bodies, and the variant number fixed at construction selects which one
 * is drawn. Most variants draw a single icon, text or icon message from resource ids. Variant 2
 * builds a notification vector icon on first use and caches it in i4_2.a. The default variant
 * assembles a cloud sync screen preview from sample files, an auth value held in composer storage,
 * and callbacks created only when their slot is empty. CloseIconHolder, NotificationComposables
 * and ImportCloudComposables wrap these shared constants for reuse.
 */
package app.ui.cloudlambdas;

import androidx.compose.foundation.layout.FillElement;

import java.util.ArrayList;
import java.util.Iterator;

import app.util.IconMessageKt;

import app.support2.W2_2;
import app.support2.Y2_2;
import app.support2.i4_2;

import app.backup.ui.BackupItemsKt;
import app.domain.AuthState;
import app.domain.Idle;
import app.torratra.TorraTraUiState;
import app.thinglist.ui.NullFactory;
import app.thinglist.ui2.ThingListTransform;
import app.ui.compose.MutableStateSetter;
import app.ui.placeholder.ContentPlaceholderKt;
import app.ui2.PageCards;
import home.cloud.ui.CloudSyncScreenKt;

import q0.G0_2;
import q0.f3_2;
import q0.y2_2;

public final class ComposableLambda implements p9.e_2 {
    /**
     * Each constant's number selects the matching case in invoke, and importContent's 8 reaches
     * the default branch, as would any number above 7.
     */
    public static final ComposableLambda closeButton = new ComposableLambda(0);
    public static final ComposableLambda placeholderContent = new ComposableLambda(1);
    public static final ComposableLambda notificationIcon = new ComposableLambda(2);
    public static final ComposableLambda titleText = new ComposableLambda(3);
    public static final ComposableLambda iconLabel = new ComposableLambda(4);
    public static final ComposableLambda labelText = new ComposableLambda(5);
    public static final ComposableLambda spacedText = new ComposableLambda(6);
    public static final ComposableLambda captionText = new ComposableLambda(7);
    public static final ComposableLambda importContent = new ComposableLambda(8);
    public final int variant;

    public ComposableLambda(int variant) {
        this.variant = variant;
    }

    /**
     * The first argument must be the composer and the second a Number of change flags. Every case
     * returns c9.A_2.a whether it drew or skipped.
     */
    @Override // p9.e_2
    public final Object invoke(Object composerObject, Object changed) {
        // Every variant skips its content when the composer reports nothing changed
        switch (this.variant) {
            case 0: {
                t0.o_2 composer = (t0.o_2) composerObject;
                if ((((Number) changed).intValue() & 11) == 2 && composer.x()) {
                    composer.L();
                } else {
                    // The icon is 32 in size, uses drawable resource 2131165370 with the fixed
                    // content description "Close", and takes its o value from the q0.Q_2 the
                    // composer returns for q0.T_2.a.
                    F0.q_2 sized = androidx.compose.foundation.layout.c_2.j(F0.n_2.q, 32);
                    G0_2.a(W2_2.a(2131165370, composer, 0), "Close", sized, ((q0.Q_2) composer.k(q0.T_2.a)).o, composer, 440, 0);
                }
                return c9.A_2.a;
            }
            case 1: {
                t0.o_2 composer = (t0.o_2) composerObject;
                if ((((Number) changed).intValue() & 11) == 2 && composer.x()) {
                    composer.L();
                } else {
                    // Draws BackupItemsKt.emptyState with a null first argument and zero flags.
                    BackupItemsKt.emptyState(null, composer, 0);
                }
                return c9.A_2.a;
            }
            case 2: {
                t0.o_2 composer = (t0.o_2) composerObject;
                if ((((Number) changed).intValue() & 11) == 2 && composer.x()) {
                    composer.L();
                } else {
                    F0.q_2 sized = androidx.compose.foundation.layout.c_2.j(F0.n_2.q, 28);
                    // i4_2.a is static and shared by every caller. The first render builds the
                    // vector and stores it there, and later renders use the stored one.
                    S0.f_2 icon = i4_2.a;
                    // Builds the icon vector once and caches it
                    if (icon == null) {
                        // The vector is named Filled.NotificationImportant on a 24 by 24 grid. The
                        // coordinates below are fixed shape data in that grid and need changing
                        // only if the icon's outline changes.
                        S0.e_2 builder = new S0.e_2("Filled.NotificationImportant", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        int fillType = S0.I_2.a;
                        M0.S_2 brush = new M0.S_2(M0.t_2.b);
                        S0.g_2 path = new S0.g_2(0);
                        path.i(18.0f, 16.0f);
                        path.m(-5.0f);
                        path.c(0.0f, -3.07f, -1.64f, -5.64f, -4.5f, -6.32f);
                        path.g(13.5f, 4.0f);
                        path.c(0.0f, -0.83f, -0.67f, -1.5f, -1.5f, -1.5f);
                        path.k(-1.5f, 0.67f, -1.5f, 1.5f);
                        path.m(0.68f);
                        path.b(7.63f, 5.36f, 6.0f, 7.92f, 6.0f, 11.0f);
                        path.m(5.0f);
                        path.h(-2.0f, 2.0f);
                        path.m(1.0f);
                        path.f(16.0f);
                        path.m(-1.0f);
                        path.h(-2.0f, -2.0f);
                        path.a();
                        path.i(13.0f, 16.0f);
                        path.f(-2.0f);
                        path.m(-2.0f);
                        path.f(2.0f);
                        path.m(2.0f);
                        path.a();
                        path.i(13.0f, 12.0f);
                        path.f(-2.0f);
                        path.g(11.0f, 8.0f);
                        path.f(2.0f);
                        path.m(4.0f);
                        path.a();
                        path.i(12.0f, 22.0f);
                        path.c(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f);
                        path.f(-4.0f);
                        path.c(0.0f, 1.1f, 0.89f, 2.0f, 2.0f, 2.0f);
                        path.a();
                        S0.e_2.a(builder, path.a, brush);
                        icon = builder.b();
                        // Stored before drawing, so the next call finds a non-null value and skips
                        // the whole build.
                        i4_2.a = icon;
                    }
                    // The description comes from string resource 2131951650, the same string
                    // variant 4 uses.
                    G0_2.b(icon, Y2_2.a(2131951650, composer), sized, ((q0.Q_2) composer.k(q0.T_2.a)).q, composer, 384, 0);
                }
                return c9.A_2.a;
            }
            case 3: {
                t0.o_2 composer = (t0.o_2) composerObject;
                if ((((Number) changed).intValue() & 11) == 2 && composer.x()) {
                    composer.L();
                } else {
                    // Draws string 2131951706 and passes null, zero or false for every other
                    // argument.
                    f3_2.b(Y2_2.a(2131951706, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                }
                return c9.A_2.a;
            }
            case 4: {
                t0.o_2 composer = (t0.o_2) composerObject;
                if ((((Number) changed).intValue() & 11) == 2 && composer.x()) {
                    composer.L();
                } else {
                    // Uses drawable 2131165374, the same icon as variant 5, together with string
                    // 2131951650.
                    G0_2.a(W2_2.a(2131165374, composer, 0), Y2_2.a(2131951650, composer), null, 0L, composer, 8, 12);
                }
                return c9.A_2.a;
            }
            case 5: {
                t0.o_2 composer = (t0.o_2) composerObject;
                if ((((Number) changed).intValue() & 11) == 2 && composer.x()) {
                    composer.L();
                } else {
                    FillElement fill = androidx.compose.foundation.layout.c_2.c;
                    // The fill modifier goes to IconMessage unchanged, with string 2131951783 and
                    // icon 2131165374.
                    String message = Y2_2.a(2131951783, composer);
                    IconMessageKt.IconMessage(message, fill, null, 2131165374, composer, 48);
                }
                return c9.A_2.a;
            }
            case 6: {
                t0.o_2 composer = (t0.o_2) composerObject;
                if ((((Number) changed).intValue() & 11) == 2 && composer.x()) {
                    composer.L();
                } else {
                    FillElement fill = androidx.compose.foundation.layout.c_2.c;
                    // The second padding value follows PageCards.cardWidth. For example, a card
                    // width of 200 gives 248, so changing that width shifts this placeholder too.
                    ContentPlaceholderKt.ContentPlaceholder(androidx.compose.foundation.layout.a_2.n(fill, 16, PageCards.cardWidth + 48, 16, 0.0f, 8), composer, 0);
                }
                return c9.A_2.a;
            }
            case 7: {
                t0.o_2 composer = (t0.o_2) composerObject;
                if ((((Number) changed).intValue() & 11) == 2 && composer.x()) {
                    composer.L();
                } else {
                    FillElement fill = androidx.compose.foundation.layout.c_2.c;
                    // The same fill modifier as variant 5, but with two padding values of 16 added
                    // before the message.
                    F0.q_2 padded = androidx.compose.foundation.layout.a_2.n(fill, 16, 0.0f, 16, 0.0f, 10);
                    String message = Y2_2.a(2131951782, composer);
                    // Uses string 2131951782 with icon 2131165372, which differs from variant 5's
                    // icon.
                    IconMessageKt.IconMessage(message, padded, null, 2131165372, composer, 48);
                }
                return c9.A_2.a;
            }
            default: {
                t0.o_2 composer = (t0.o_2) composerObject;
                if ((((Number) changed).intValue() & 11) == 2 && composer.x()) {
                    composer.L();
                } else {
                    composer.Q(-1175715835);
                    // Every stored object below follows one pattern. A value is read from the
                    // composer, and only when it equals the empty marker is a new object created
                    // and handed to composer.a0. Otherwise the returned object is used as is.
                    Object stateObject = composer.G();
                    t0.O_2 empty = t0.l_2.a;
                    if (stateObject == empty) {
                        // The auth value starts as Idle. It is read once further down to build the
                        // preview's ui state.
                        stateObject = t0.d_2.J(Idle.INSTANCE, t0.O_2.K3);
                        composer.a0(stateObject);
                    }
                    t0.U_2 mutableState = (t0.U_2) stateObject;
                    composer.p(false);
                    FillElement fill = androidx.compose.foundation.layout.c_2.c;
                    y2_2 searchQuery = new y2_2();
                    AuthState state = (AuthState) mutableState.getValue();
                    // Sample files for the preview
                    u9.b_2 range = new u9.d_2(0, 10, 1);
                    // Each index from the range becomes one GoogleDriveFileModelUi whose first
                    // value is the index as text ("0", "1", and so on). The description, size and
                    // both dates are the same for every file.
                    ArrayList<GoogleDriveFileModelUi> files = new ArrayList<>(d9.n_2.l(range, 10));
                    Iterator iterator = range.iterator();
                    while (((u9.c_2) iterator).Y) {
                        int index = ((d9.z_2) iterator).a();
                        files.add(new GoogleDriveFileModelUi(String.valueOf(index), "Description", "1.2MB", "20/12/2024", "2 days ago"));
                    }
                    // Combines the current auth value and the sample files into the state passed
                    // first to CloudSyncContent.
                    ClickableCardFactory uiState = new ClickableCardFactory(state, files, 4082);
                    TorraTraUiState exportState = new TorraTraUiState(16369, "", false, false);
                    composer.Q(-1175681800);
                    Object loadingObject = composer.G();
                    if (loadingObject == empty) {
                        // loadingAction and errorAction are both built around the same
                        // mutableState and differ only in the number 2 or 3.
                        loadingObject = new MutableStateSetter(mutableState, 2);
                        composer.a0(loadingObject);
                    }
                    p9.a_2 loadingAction = (p9.a_2) loadingObject;
                    // Each later slot read goes through U.d_2.m with its own fixed key before the
                    // empty-marker check. Reordering these reads would pair stored objects with
                    // the wrong keys.
                    Object errorObject = U.d_2.m(composer, false, -1175679315);
                    if (errorObject == empty) {
                        errorObject = new MutableStateSetter(mutableState, 3);
                        composer.a0(errorObject);
                    }
                    p9.a_2 errorAction = (p9.a_2) errorObject;
                    Object refreshObject = U.d_2.m(composer, false, -1175676759);
                    if (refreshObject == empty) {
                        // NullFactory(9) is created separately for refresh, view metadata,
                        // reconnect, search click and search clear, so each slot holds its own
                        // instance.
                        refreshObject = new NullFactory(9);
                        composer.a0(refreshObject);
                    }
                    p9.a_2 refreshAction = (p9.a_2) refreshObject;
                    Object deleteObject = U.d_2.m(composer, false, -1175675159);
                    if (deleteObject == empty) {
                        // ThingListTransform numbers 26 to 29 serve search execute, delete,
                        // selection change and bulk delete. The number alone decides which
                        // transform each slot gets.
                        deleteObject = new ThingListTransform(27);
                        composer.a0(deleteObject);
                    }
                    p9.c_2 deleteAction = (p9.c_2) deleteObject;
                    Object viewMetadataObject = U.d_2.m(composer, false, -1175673591);
                    if (viewMetadataObject == empty) {
                        viewMetadataObject = new NullFactory(9);
                        composer.a0(viewMetadataObject);
                    }
                    p9.a_2 viewMetadataAction = (p9.a_2) viewMetadataObject;
                    Object reconnectObject = U.d_2.m(composer, false, -1175671927);
                    if (reconnectObject == empty) {
                        reconnectObject = new NullFactory(9);
                        composer.a0(reconnectObject);
                    }
                    p9.a_2 reconnectAction = (p9.a_2) reconnectObject;
                    Object selectionChangeObject = U.d_2.m(composer, false, -1175670295);
                    if (selectionChangeObject == empty) {
                        selectionChangeObject = new ThingListTransform(28);
                        composer.a0(selectionChangeObject);
                    }
                    p9.c_2 selectionChangeAction = (p9.c_2) selectionChangeObject;
                    Object bulkDeleteObject = U.d_2.m(composer, false, -1175669112);
                    if (bulkDeleteObject == empty) {
                        bulkDeleteObject = new ThingListTransform(29);
                        composer.a0(bulkDeleteObject);
                    }
                    p9.c_2 bulkDeleteAction = (p9.c_2) bulkDeleteObject;
                    Object searchQueryChangeObject = U.d_2.m(composer, false, -1175667928);
                    if (searchQueryChangeObject == empty) {
                        // Only the search query change uses SelectorLambda.
                        searchQueryChangeObject = new SelectorLambda(0);
                        composer.a0(searchQueryChangeObject);
                    }
                    p9.c_2 searchQueryChangeAction = (p9.c_2) searchQueryChangeObject;
                    Object searchClickObject = U.d_2.m(composer, false, -1175666744);
                    if (searchClickObject == empty) {
                        searchClickObject = new NullFactory(9);
                        composer.a0(searchClickObject);
                    }
                    p9.a_2 searchClickAction = (p9.a_2) searchClickObject;
                    Object searchClearObject = U.d_2.m(composer, false, -1175665592);
                    if (searchClearObject == empty) {
                        searchClearObject = new NullFactory(9);
                        composer.a0(searchClearObject);
                    }
                    p9.a_2 searchClearAction = (p9.a_2) searchClearObject;
                    Object searchExecuteObject = U.d_2.m(composer, false, -1175664536);
                    if (searchExecuteObject == empty) {
                        searchExecuteObject = new ThingListTransform(26);
                        composer.a0(searchExecuteObject);
                    }
                    p9.c_2 searchExecuteAction = (p9.c_2) searchExecuteObject;
                    composer.p(false);
                    // The argument order must match CloudSyncContent's parameters. Many callbacks
                    // share the p9.a_2 or p9.c_2 type, so swapping two of them would still
                    // compile.
                    CloudSyncScreenKt.CloudSyncContent(uiState, exportState, searchQuery, false, loadingAction, errorAction, refreshAction, deleteAction, viewMetadataAction, reconnectAction, selectionChangeAction, bulkDeleteAction, searchQueryChangeAction, searchClickAction, searchClearAction, searchExecuteAction, fill, composer, 920349704, 1797558);
                }
                return c9.A_2.a;
            }
        }
    }
}
