/*
 * Adapts a single delegate object, held in target, to many unrelated callback, serializer and
 * writer interfaces. Each override casts target to the type its role needs and forwards the work
 * to it, and kind picks a variant where one method serves two roles: 3 for menu calls, 5 for the
 * password-save request and 18 for the future-based HTTP completions. The StAX writer methods all
 * pass events to a StreamWriter target. The scope-checking helpers use an ArrayDeque target, which
 * the one-argument constructor creates for every kind except 29. Only the settings serializer
 * keeps a byte layout of its own, which encryptTo writes and decryptFrom reads back in the same
 * order.
 */
package app.dispatch2

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.os.BadParcelableException
import android.os.Bundle
import android.os.NetworkOnMainThreadException
import android.os.Parcel
import android.os.RemoteException
import android.text.TextUtils
import android.util.Log
import android.util.Pair
import android.view.MenuItem

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Z_2

import com.google.android.gms.auth.api.identity.AuthorizationRequest
import com.google.android.gms.auth.api.identity.SavePasswordRequest
import com.google.android.gms.common.api.internal.RemoteCall
import com.google.android.gms.internal.measurement.f0_2
import com.google.android.gms.internal.measurement.h0_2
import com.google.android.gms.internal.measurement.i0_2
import com.google.android.gms.tasks.TaskCompletionSource

import adapters.EventTransformer

import buffers.DataSink
import buffers.DataSource
import buffers.SinkOutputStream
import buffers.SourceInputStream

import callbacks.SendResultCallback

import client.ObjectUtils

import compat.ActivityDelegate
import compat.PanelState

import coroutines.ResumableContinuation

import credential.CredentialBackend

import emoji.EmojiLoader

import emojistate.FixedState
import emojistate.LoadStateCallback

import errors.NullResultException

import events.EventObserver

import futures.OutcomeCallback

import http.HttpCall
import http.HttpException
import http.HttpResponse
import http.InvocationTag
import http.ResponseCallback

import identity.AuthorizationClient
import identity.AuthorizationService
import identity.ParcelHelper
import identity.PasswordSaveClient
import identity.PasswordSaveService
import identity.TaskCallbackBinder

import inject.LazyProvider

import json.JsonSetupException

import listutil.ListUtils

import measurement.ErrorEventSink
import app.font.MeasurementManager
import measurement.MeasurementService
import measurement.ResponseListener

import menu.MenuModel
import menu.MenuModelListener
import menu.PresenterListener
import menu.SubMenuModel

import quirks.QuirkLookup
import quirks.TargetQuirk

import reflect.InstanceFactory

import app.support2.Results

import securestore.EncryptedStore

import serialization.JsonFormat

import sessions.SessionEvent

import app.domain.UserSettings

import state.ObservableState
import state.Policies
import state.StateFactory

import storage.ValueSerializer

import text.Encodings

import transport.Envelope
import transport.PayloadEncoding
import transport.SendPriority
import transport.SenderFactory

import units.PackedUnit
import units.UnitType

import widget.OverflowPresenter

import xmlevent.WritableEvent

import xmlname.NamespaceResolver
import xmlname.QualifiedName

import xmlout.StreamWriter

import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.ArrayDeque
import java.util.EnumMap
import java.util.LinkedHashSet
import java.util.concurrent.CompletableFuture
import java.util.concurrent.CopyOnWriteArrayList

import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.xml.stream.XMLEventReader
import javax.xml.stream.XMLEventWriter
import javax.xml.stream.XMLStreamConstants
import javax.xml.stream.XMLStreamException
import javax.xml.stream.events.Attribute
import javax.xml.stream.events.Characters
import javax.xml.stream.events.Comment
import javax.xml.stream.events.DTD
import javax.xml.stream.events.EntityReference
import javax.xml.stream.events.Namespace
import javax.xml.stream.events.ProcessingInstruction
import javax.xml.stream.events.StartDocument
import javax.xml.stream.events.XMLEvent

/**
 * Holds no state besides kind and target, so the caller must build each instance with a target
 * whose type matches the methods it will call; any other call fails with ClassCastException at the
 * cast.
 */
class MultiRoleAdapter : XMLEventWriter, XMLStreamConstants, PresenterListener, RemoteCall<Any?, Any?>,
    MenuModelListener, ValueSerializer<Any>, ResponseListener, ErrorEventSink, ResponseCallback<Any?>,
    OutcomeCallback<Any?>, InstanceFactory<Any> {
    /**
     * Selects the branch in methods with two behaviours; any value other than the one a method
     * tests falls to that method's else branch.
     */
    @JvmField val kind: Int

    /**
     * The one collaborator every method casts and forwards to; it is var, so its type can differ
     * from what the constructor stored.
     */
    @JvmField var target: Any?


    constructor(kind: Int, target: Any?) {
        this.kind = kind
        this.target = target
    }

    /**
     * The Boolean is ignored and target starts as null, so only code that assigns target before
     * use can call the forwarding methods.
     */
    constructor(kind: Int, a: Boolean) {
        this.kind = kind
        this.target = null
    }

    constructor(aniso: Any?, kind: Int, target: Any?) : super() {
        this.kind = kind
        this.target = target
    }

    /**
     * Kind 29 looks up a TargetQuirk; any other kind gets an empty scope stack with initial
     * capacity 16 for peekScope, expectScope and checkComplete.
     */
    constructor(kind: Int) : super() {
        this.kind = kind
        when (kind) {
            29 -> {
                this.target = QuirkLookup.current.get(TargetQuirk::class.java)
            }

            else -> {
                this.target = ArrayDeque<Any?>(16)
            }
        }
    }


    /**
     * Turns one StAX event into the matching StreamWriter call, choosing the call by event type
     * rather than by Java class.
     */
    override fun add(event: XMLEvent) {
        val writer = target as StreamWriter
        when (event.eventType) {
            XMLStreamConstants.START_ELEMENT -> {
                val start = event.asStartElement()
                val name: QualifiedName = start.name
                writer.writeStartElement(name.prefix, name.localPart, name.namespaceURI)
                // Namespaces and attributes go through add again, landing in the NAMESPACE and
                // ATTRIBUTE branches; they must be written right after writeStartElement, before
                // any child content closes the start tag.
                val namespaces: Iterator<*> = start.namespaces
                for (namespace in namespaces) {
                    this.add(namespace as Namespace)
                }
                val attributes: Iterator<*> = start.attributes
                for (attr in attributes) {
                    this.add(attr as Attribute)
                }
            }

            XMLStreamConstants.END_ELEMENT -> {
                writer.writeEndElement()
            }

            XMLStreamConstants.PROCESSING_INSTRUCTION -> {
                val event1 = event as ProcessingInstruction
                writer.writeProcessingInstruction(event1.target, event1.data)
            }

            XMLStreamConstants.CHARACTERS -> {
                val characterEvents: Characters = event.asCharacters()
                val characters = characterEvents.data
                // A Characters event flagged as CDATA keeps its section; plain text goes through
                // writeCharacters.
                if (characterEvents.isCData)
                    writer.writeCData(characters)
                else
                    writer.writeCharacters(characters)
            }

            XMLStreamConstants.COMMENT -> {
                writer.writeComment((event as Comment).text)
            }

            XMLStreamConstants.START_DOCUMENT -> {
                val flag = event as StartDocument
                // Without an encoding in the event, only the version is written, so the writer
                // picks its own default encoding.
                if (!flag.encodingSet())
                    writer.writeStartDocument(flag.version)
                else
                    writer.writeStartDocument(flag.characterEncodingScheme, flag.version)
            }

            XMLStreamConstants.END_DOCUMENT -> {
                writer.writeEndDocument()
            }

            XMLStreamConstants.ENTITY_REFERENCE -> {
                writer.writeEntityRef((event as EntityReference).name)
            }

            XMLStreamConstants.ATTRIBUTE -> {
                val event1 = event as Attribute
                val qName = event1.name
                val attributePrefix = qName.prefix
                val attributeValue = event1.value
                // The StAX argument order is prefix, namespace URI, local name, value, unlike
                // writeStartElement which takes the namespace URI last.
                writer.writeAttribute(attributePrefix, qName.namespaceURI, qName.localPart, attributeValue)
            }

            XMLStreamConstants.DTD -> {
                writer.writeDTD((event as DTD).documentTypeDeclaration)
            }

            XMLStreamConstants.CDATA -> {
                val cData = event.asCharacters().data
                writer.writeCData(cData)
            }

            XMLStreamConstants.NAMESPACE -> {
                val namespace = event as Namespace
                writer.writeNamespace(namespace.prefix, namespace.namespaceURI)
            }

            else -> {
                // Custom events can still be written if they implement WritableEvent; any other
                // type stops the output with an XMLStreamException.
                if (event !is WritableEvent)
                    throw XMLStreamException("Don't know how to output event $event")
                else
                    event.writeTo(writer)
            }
        }

    }

    @Throws(XMLStreamException::class)
    override fun add(reader: XMLEventReader) {
        // Drains the reader one event at a time; an exception from add stops the loop, leaving
        // events already written in the writer.
        while (reader.hasNext())
            this.add(reader.nextEvent())
    }

    @Suppress("UNCHECKED_CAST")
    override fun abortTask(e: Throwable) {
        // Closes this handle first, then every handle listed before it in the registry; handles
        // after it stay open. With entries A, B, C and target B, B and A are closed and C is not.
        val taskImpl = target as SessionHandle
        taskImpl.finishClose()
        val taskGroupImpl = taskImpl.registry
        val taskList = taskGroupImpl.snapshot() as ArrayList<SessionHandle>
        for (task in taskList) {
            if (task === taskImpl) {
                break
            } else {
                task.finishClose()
            }
        }
        // Removal is guarded by the registry lock so it cannot interleave with other code that
        // holds that lock while touching entries.
        synchronized(taskGroupImpl.lock) {
            (taskGroupImpl.entries as LinkedHashSet<Any?>).remove(taskImpl)
        }
    }

    /**
     * The value used when nothing has been stored yet, and the same value decryptFrom falls back
     * to when the decrypted JSON cannot be parsed.
     */
    override fun newEmptyValue(): Any {
        return UserSettings("")
    }

    override fun accept(aniso: Any?, taskCompletionSource1: Any?) {
        when (kind) {
            // Kind 5 sends the SavePasswordRequest in target under transaction code 2; every other
            // kind sends an AuthorizationRequest under code 1, with binder kind 5 instead of 1.
            5 -> {
                val client = aniso as PasswordSaveClient
                val taskCompletionSource = taskCompletionSource1 as TaskCompletionSource<*>
                val callback = TaskCallbackBinder(1, taskCompletionSource)
                val service = client.getService() as PasswordSaveService
                val request = target as SavePasswordRequest
                ObjectUtils.checkNotNull(request)
                // The parcel gets the callback binder first and the request second; that order is
                // fixed and must match the order the receiving side reads them in.
                val parcel = service.D()
                parcel.writeStrongBinder(callback)
                ParcelHelper.writeTypedObject(parcel, request)
                service.E(2, parcel)
            }
            else ->{
                val client = aniso as AuthorizationClient
                val taskCompletionSource = taskCompletionSource1 as TaskCompletionSource<*>
                val callback = TaskCallbackBinder(5, taskCompletionSource)
                val service = client.getService() as AuthorizationService
                val request = target as AuthorizationRequest
                ObjectUtils.checkNotNull(request)
                val parcel = service.D()
                parcel.writeStrongBinder(callback)
                ParcelHelper.writeTypedObject(parcel, request)
                service.E(1, parcel)
            }
        }
    }

    override fun deliverResponse(method: String?, level: Int, exception: IOException?, body: ByteArray?, headerMap: MutableMap<String?, MutableList<String?>>) {
        // Passes every argument through unchanged, including a null exception or null body.
        val instance = target as MeasurementService
        instance.onNetworkResponse(method, level, exception, body, headerMap)
    }


    override fun onMenuClosed(l: MenuModel, isClosed: Boolean) {
        when (kind) {
            3 -> {
                // A submenu is matched by its root, because the panel stores the root menu and not
                // the submenu.
                val root = l.rootMenu()
                val isSubMenu = root !== l

                val menu = if (isSubMenu) root else l

                val delegate = target as ActivityDelegate
                val panels = delegate.panels
                val count = panels?.size ?: 0

                // Find the open panel that shows this menu.
                var panel: PanelState? = null
                // A null panels array gives count 0, so the loop and the close steps are skipped.
                for (i in 0 until count) {
                    val candidate = panels!![i]
                    if (candidate != null && candidate.menu === menu) {
                        panel = candidate
                        break
                    }
                }
                if (panel != null) {
                    // For a submenu the panel is reported closed against the root and then always
                    // fully closed, ignoring isClosed; for the root menu, isClosed is passed
                    // through.
                    if (isSubMenu) {
                        delegate.notifyPanelClosed(panel.featureId, panel, root)
                        delegate.closePanel(panel, true)
                    } else {
                        delegate.closePanel(panel, isClosed)
                    }
                }

            }
            else -> {
                // Closing a submenu also closes its whole root menu, passing false, before the
                // presenter's listener hears of it.
                if (l is SubMenuModel) {
                    l.parentMenu.rootMenu().close(false)
                }
                val presenter = target as OverflowPresenter
                val listener = presenter.callback
                listener?.onMenuClosed(l, isClosed)
            }
        }
    }


    /**
     * Like flush, getNamespaceContext, getPrefix and the three setters, only forwards to the
     * StreamWriter in target.
     */
    override fun close() {
        (target as StreamWriter).close()
    }

    override fun logErrorEvent(originName: String?, eventName: String?, eventParams: Bundle?) {
        val manager = target as MeasurementManager
        // Only an empty or null origin is accepted; any named origin throws, and the event is
        // logged under origin "auto" with the current wall-clock time.
        if (!TextUtils.isEmpty(originName)) {
            throw IllegalStateException("Unexpected call on client side")
        }
        manager.logEvent("auto", "_err", eventParams, true, true, System.currentTimeMillis())
    }


    override fun encryptTo(o: Any, a: DataSink) {
        val sink = SinkOutputStream(a)
        val store = target as EncryptedStore
        val instance = o as UserSettings
        val serializer = UserSettings.serializer()
        val format = JsonFormat.instance
        val ks = format.encode(serializer, instance)
        // The settings are serialized to JSON text and then to bytes with Encodings.standard,
        // which decryptFrom uses again to rebuild the string.
        val bytes = ks.toByteArray(Encodings.standard)

        val key = store.keyHolder
        val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
        cipher.init(Cipher.ENCRYPT_MODE, key.secretKey())
        // The IV is read from the cipher after init, because init without parameters makes the
        // cipher pick a fresh IV, and it must be stored for decryption.
        val iv = cipher.iv
        val results = cipher.doFinal(bytes)

        // Layout: IV length, IV, ciphertext length (four bytes: settings can take over 255), ciphertext.
        sink.use { sink2 ->
            sink2.write(iv.size)
            // For a 16-byte IV and 20 bytes of JSON, PKCS7 pads the ciphertext to 32 bytes, so 1 +
            // 16 + 4 + 32 = 53 bytes are written.
            sink2.write(iv)
            java.io.DataOutputStream(sink2).writeInt(results.size)
            sink2.write(results)
        }
    }

    /**
     * Reads the layout written by encryptTo: one byte of IV length, the IV, four bytes of
     * ciphertext length, then the ciphertext.
     */
    override fun decryptFrom(b: DataSource): Any {
        // The stream is closed by use once the IV and ciphertext are read, even when a read or
        // decryption throws.
        val source = SourceInputStream(b, 1)
        val key = (target as EncryptedStore).keyHolder
        val decryptedBytes = source.use { source2 ->
            val ivSize = source2.read()
            val iv = ByteArray(ivSize)
            var cursor = 0
            // Reads repeat until the buffer is full because one read may return fewer bytes; at
            // end of stream the loop stops and the unread tail of the array stays zero.
            while (cursor < ivSize) {
                val n = source2.read(iv, cursor, ivSize - cursor)
                if (n == -1) break
                cursor += n
            }

            // Big-endian four-byte length, the counterpart of writeInt in encryptTo; a negative
            // value makes the array allocation throw.
            val blobSize = java.io.DataInputStream(source2).readInt()
            val blob = ByteArray(blobSize)
            cursor = 0
            while (cursor < blobSize) {
                val n = source2.read(blob, cursor, blobSize - cursor)
                if (n == -1) break
                cursor += n
            }

            val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
            // Decryption needs the stored IV; a wrong key or damaged ciphertext makes doFinal
            // throw, and that error is not caught below.
            cipher.init(Cipher.DECRYPT_MODE, key.secretKey(), IvParameterSpec(iv))
            cipher.doFinal(blob)
        }

        // Only a parse failure of the decrypted text is turned into the empty settings value;
        // cipher errors propagate.
        return try {
            val format = JsonFormat.instance
            format.decode(UserSettings.serializer(), String(decryptedBytes, Encodings.standard))
        } catch (e: Exception) {
            UserSettings("")
        }
    }

    override fun flush() {
        (target as StreamWriter).flush()
    }

    override fun getNamespaceContext(): NamespaceResolver {
        return (target as StreamWriter).getNamespaceContext()
    }

    override fun getPrefix(s: String): String? {
        return (target as StreamWriter).getPrefix(s)
    }

    /**
     * Kind 18 fails the CompletableFuture in target; other kinds resume the continuation with the
     * error wrapped by Results.createFailure.
     */
    override fun completeWithError(call: HttpCall<Any?>, error: Throwable) {
        when (kind) {
            18 -> {
                (target as CompletableFuture<*>).completeExceptionally(error)
            }
            else -> {
                val failure = Results.createFailure(error)
                (target as ResumableContinuation).resumeWith(failure)
            }
        }
    }

    override fun dispatchSubMenuSelected(subMenu: MenuModel): Boolean {
        when (kind) {
            3 -> {
                // Only a root menu is reported as opened, and only when the window has a callback
                // and the delegate is not destroyed; kind 3 returns true in every case.
                if (subMenu === subMenu.rootMenu()) {
                    val delegate = target as ActivityDelegate
                    if (delegate.hasActionBar) {
                        val cb = delegate.window.callback
                        if (cb != null && !delegate.destroyed) {
                            cb.onMenuOpened(108, subMenu)
                        }
                    }
                }
                return true
            }
            else -> {
                val presenter = target as OverflowPresenter
                val currentSubMenu = presenter.menu
                // Returns false for the presenter's own menu or when no listener is set; otherwise
                // the listener's answer is returned.
                return if (subMenu !== currentSubMenu) {
                    val listener = presenter.callback
                    if (listener != null) {
                        listener.dispatchSubMenuSelected(subMenu)
                    } else false
                } else false
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun completeWithResult(call: HttpCall<Any?>, response: HttpResponse<Any?>) {
        when (kind) {
            18 -> {
                // For kind 18 a successful response completes the future even with a null body; a
                // failed response completes it with an HttpException built from the response.
                val isSuccessful = response.raw.isSuccessful
                if (isSuccessful) {
                    (target as CompletableFuture<Any?>).complete(response.body)
                } else {
                    val exception = HttpException(response)
                    (target as CompletableFuture<Any?>).completeExceptionally(exception)
                }
            }
            else -> {
                val isSuccessful = response.raw.isSuccessful
                val continuation = target as ResumableContinuation
                if (isSuccessful) {
                    val result = response.body
                    // A successful response with a null body is treated as an error for
                    // continuations, naming the called method, for example "Response from
                    // Api.getUser was null...".
                    if (result != null) {
                        continuation.resumeWith(result)
                    } else {
                        val request = call.request()
                        // The InvocationTag is looked up in the request's entries; if it is
                        // missing, the non-null assertion throws instead of resuming the
                        // continuation.
                        val invocation = InvocationTag::class.java.cast((request.entries as Map<*, *>)[InvocationTag::class.java])!!
                        val method = invocation.method
                        val declaringClass = method.declaringClass
                        val message =
                            "Response from " + declaringClass.name + "." + method.name + " was null but response body type was declared as non-null"
                        val fail = NullResultException(message)
                        continuation.resumeWith(Results.createFailure(fail))
                    }

                } else {
                    val failure = HttpException(response)
                    continuation.resumeWith(Results.createFailure(failure))
                }
            }
        }
    }

    /**
     * Like writeFloatValue, writes straight into the Parcel held in target, so values land in the
     * order these calls are made.
     */
    fun writeByteValue(b: Byte) {
        (target as Parcel).writeByte(b)
    }


    @Suppress("UNCHECKED_CAST")
    override fun notifyMenuChanged(menu: MenuModel) {
        val toolbar = target as Toolbar
        val menuView = toolbar.q

        // Returns early while isShowPending reports true, so no registered entry hears of the
        // change.
        if (menuView.b4 != null && menuView.b4!!.isShowPending()) {
            return
        }
        // Iterating a CopyOnWriteArrayList walks the contents as they were when iteration began,
        // so entries added or removed meanwhile do not disturb the loop.
        for (provider in toolbar.o4.Y as CopyOnWriteArrayList<Z_2>) {
            provider.a.t(menu)
        }
    }

    fun writeFloatValue(f: Float) {
        (target as Parcel).writeFloat(f)
    }

    /**
     * Always returns false, whatever item was clicked.
     */
    override fun onToolbarItemClick(menu: MenuModel, item: MenuItem): Boolean {
        val instance = target as Toolbar
        return false
    }

    override fun onSuccess(result: Any?) {
        // Nothing to do once the operation succeeds.
    }

    // Writes the unit type as a byte, followed by the value when the type is not 0.
    fun writeNumber(value: Long) {
        // The type bits map to a byte: 0 gives 0, 1 shl 32 gives 1, 1 shl 33 gives 2. For type
        // bits 1 shl 32 the output is byte 1 followed by the float value.
        val bits = PackedUnit.typeOf(value)
        val type = if (UnitType.equal(bits, 0L)) 0
        else if (UnitType.equal(bits, 1L shl 32)) 1
        else if (UnitType.equal(bits, 1L shl 33)) 2
        else 0
        writeByteValue(type.toByte())
        if (!UnitType.equal(PackedUnit.typeOf(value), 0L))
            writeFloatValue(PackedUnit.rawValue(value))
    }

    /**
     * State 1 answers at once with a fixed true; otherwise a state starting at false is returned
     * and handed to a LoadStateCallback registered with the loader.
     */
    fun checkAvailability(): ObservableState<Boolean> {
        val loader = EmojiLoader.get()
        if (loader.loadState() == 1) {
            return FixedState(true)
        } else {
            val availabilityState = StateFactory.create(false, Policies.standard)

            // The callback holds the state and this adapter, so the caller keeps the returned
            // state object, which the registered callback also references.
            val listener = LoadStateCallback(availabilityState, this)
            loader.registerCallback(listener)
            return availabilityState
        }

    }

    fun sendSession(sessionEvent: SessionEvent) {
        // The provider is resolved on each call, and its result must be a SenderFactory.
        val transportFactory = (target as LazyProvider<*>).get() as SenderFactory
        val encoding = PayloadEncoding("json")
        val transformer = EventTransformer(25, this)

        // Sessions go out as JSON with default priority; the transformer and result callback are
        // both built with kind 25.
        val sender = transportFactory.getSender("FIREBASE_APPQUALITY_SESSION", encoding, transformer)
        sender.send(Envelope(sessionEvent, SendPriority.DEFAULT), SendResultCallback(25))
    }

    fun addEventListener(listener: EventObserver) {
        val sdk = target as h0_2
        val wrapper: f0_2
        // The duplicate check and the append run under one lock on the same collection, so two
        // threads cannot both add the same listener. A listener equal to one already stored is
        // logged and not added again.
        synchronized(sdk.e) {
            for (i in sdk.e.indices) {
                if (listener == (sdk.e[i] as Pair<*, *>).first) {
                    Log.w(sdk.a, "OnEventListener already registered.")
                    return
                }
            }
            wrapper = f0_2(listener)
            sdk.e.add(Pair(listener, wrapper))
        }
        // Registration is tried on the calling thread first; a normal return ends the method, so
        // the final step runs only when h is null or the call threw.
        if (sdk.h != null) {
            try {
                sdk.h.registerOnMeasurementEventListener(wrapper)
                return
            } catch (e: Exception) {
                // Only the listed exception types are logged and fall through to the final step;
                // any other exception propagates to the caller.
                when (e) {
                    is RemoteException, is BadParcelableException, is IllegalArgumentException,
                    is IllegalStateException, is NetworkOnMainThreadException, is NullPointerException,
                    is SecurityException, is UnsupportedOperationException ->
                        Log.w(
                            sdk.a,
                            "Failed to register event listener on calling thread. Trying again on the dynamite thread."
                        )
                    else -> throw e
                }
            }
        }
        sdk.b(i0_2(sdk, wrapper, 2))
    }




    override fun setDefaultNamespace(s: String) {
        (target as StreamWriter).setDefaultNamespace(s)
    }

    override fun setNamespaceContext(a: NamespaceResolver) {
        (target as StreamWriter).setNamespaceContext(a)
    }

    override fun setPrefix(s: String, s1: String) {
        (target as StreamWriter).setPrefix(s, s1)
    }


    /**
     * Collects provider class names from the metadata of this package's services; with none
     * declared it returns null without loading any class.
     */
    fun findCredentialProvider(): CredentialBackend? {
        val application = target as Application
        val pm = application.packageManager
        val packageName = application.packageName
        val packageInfo = pm.getPackageInfo(packageName, PackageManager.GET_META_DATA or PackageManager.GET_SERVICES)
        val providers = ArrayList<String>()
        packageInfo.services?.forEach { info ->
            info.metaData?.getString("androidx.credentials.CREDENTIAL_PROVIDER_KEY")?.let { providers.add(it) }
        }

        val providerNames: List<String> = ListUtils.copy(providers)
        if (providerNames.isEmpty()) {
            return null
        }

        var finalProvider: CredentialBackend? = null

        // Each class must have a public constructor taking a Context; a class that fails to load,
        // construct or cast is skipped, like one that reports itself unavailable.
        for (providerClassName in providerNames) {
            try {
                val clazz = Class.forName(providerClassName)
                val constructor = clazz.getConstructor(Context::class.java)
                val provider = constructor.newInstance(application) as CredentialBackend
                if (!provider.isAvailableOnDevice()) {
                    continue
                }

                // The first available provider is kept. If names A (unavailable), B and C (both
                // available) are listed, B is kept, then C reaches the log and the return of null.
                if (finalProvider == null) {
                    finalProvider = provider
                    continue
                }
                Log.i("CredProviderFactory", "Only one active OEM CredentialProvider allowed")
            } catch (e: Throwable) {
                continue
            }
            // More than one available provider: none is chosen.
            return null
        }

        // Reached only when at most one listed provider was available, so the result is that
        // provider or null.
        return finalProvider
    }


    @Suppress("UNCHECKED_CAST")
    override fun createEnumMap(): Any {
        val enumType = target as Type
        // Only a parameterized type whose first argument is a class works: EnumMap<Color, String>
        // gives EnumMap(Color.class). A raw type, or a wildcard or type variable argument, reaches
        // the exception.
        if (enumType is ParameterizedType) {
            val type = enumType.actualTypeArguments[0]
            if (type is Class<*>)
                return EnumMap(type as Class<Nothing>)
        }
        throw JsonSetupException("Invalid EnumMap type: $enumType", 17)
    }

    @Throws(IOException::class)
    fun checkComplete() {
        val stackSize = (target as ArrayDeque<*>).size
        // A non-empty scope stack means an item was opened and not closed; the message gives the
        // stack size and the scope on top.
        if (stackSize != 0)
            throw IOException("data item not completed, stackSize: $stackSize scope: ${peekScope()}")
    }

    // Only the scopes -1 and -2 are rejected when they differ from the expected one.
    @Throws(IOException::class)
    fun expectScope(expectedScope: Long) {
        // With expected scope 5, a found scope of -1 throws, while a found scope of 7 returns
        // without error.
        val scope = peekScope()
        if (scope != expectedScope) {
            when (scope) {
                -1L, -2L -> throw IOException("expected non-string scope or scope $expectedScope but found $scope")
            }
        }
    }

    fun peekScope(): Long {
        val stack = target as ArrayDeque<*>
        // An empty stack reads as scope 0; otherwise the top entry is returned without removing
        // it, and it must be a Long.
        return if (stack.isEmpty()) 0L else stack.peek() as Long
    }


}
