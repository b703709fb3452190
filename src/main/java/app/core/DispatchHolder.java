/*
 * One class plays many callback roles. It picks its behavior by an integer kind and two untyped
 * slots, primary and secondary, and each method fixes their meaning by casting them. It routes
 * connection-state changes into a balancer, fetch results and errors into a source loader, header
 * additions into a header list, work-state posts into live data plus a future,
 * trigger-registration failures into a retry-or-drop policy, and installation state to and from a
 * JSON file. A method whose casts do not match what the constructor put in the slots throws
 * ClassCastException. getPersistFile, writePersistedState and readPersistedState share the file
 * that is built lazily in primary.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.SparseArray;

import androidx.lifecycle.LiveData;

import balance.Balancer;
import balance.Holder;

import com.google.android.gms.internal.measurement.c0_2;

import decode.BufferedSource;
import decode.DecodeListener;

import engine.CacheKey;
import engine.CacheStrategy;
import engine.FetchCallback;
import engine.SourceLoader;
import engine.StandardCacheStrategy;

import executor.MainExecutor;

import fetch.Fetcher;
import fetch.LoadCallback;

import future.ResultFuture;

import http.HeaderList;

import install.InstallationEntry;
import install.RegistrationStatus;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import measure.DelayedTask;
import measure.LogValue;
import measure.Logger;
import measure.MeasureFlags;
import measure.MeasurementHost;
import measure.PendingTrigger;
import measure.TriggerRegistrar;

import model.LoadRequest;

import org.json.JSONException;
import org.json.JSONObject;

import platform.AppInstance;

import pool.BitmapStore;

import rpc.AddressGroup;
import rpc.AttributeSet;
import rpc.ConnectionInfo;
import rpc.ConnectionState;
import rpc.Endpoint;
import rpc.StateListener;

import script.Scope;

import source.DataOrigin;
import source.SourceKey;

import state.OperationState;

import storage.Database;

import stream.CapturingStream;

import support.EntryBuilder;

import work.FailureState;
import work.OperationHandle;
import work.SuccessState;

// Shared implementation of several callbacks; what it holds depends on kind.
public final class DispatchHolder
        implements OperationHandle, LoadCallback, DecodeListener, c0_2, StateListener {
    /**
     * Selects which role the instance plays; the constructors and toString switch on it, while the
     * other methods assume the slots already hold the types they cast to.
     */
    public final int kind;
    public Object secondary;
    public Object primary;

    /**
     * Generic form: the caller must give primary and secondary the types that the intended methods
     * will cast them to.
     */
    public DispatchHolder(int kind, Object primary, Object secondary) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Kind 0: the database goes in primary, and secondary holds an adapter built around this
     * holder and that database.
     */
    public DispatchHolder(Database primary) {
        this.kind = 0;
        this.primary = primary;
        this.secondary = new EntityAdapter(this, primary, 3);
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            // Only kind 2 gets custom text, reading the slots as a lower and an upper bound, e.g.
            // "Bounds{lower=1 upper=5}".
            case 2 -> {
                return "Bounds{lower=" + primary + " upper=" + secondary + "}";
            }
        }
        return super.toString();
    }

    public DispatchHolder(int kind) {
        this.kind = kind;
        // Kind 8 leaves both slots null, kind 20 prepares an empty header list for addHeader, and
        // kind 9 starts with an empty string and an empty list; every other kind becomes a
        // work-state holder.
        switch (kind) {
            case 8 -> {}
            case 20 -> {
                this.secondary = new HeaderList(5);
            }
            case 9 -> {
                this.primary = "";
                this.secondary = new ArrayList<>();
            }
            default -> {
                this.primary = new LiveData();
                this.secondary = new ResultFuture();
                // Posts the in-progress state at once, so the live data has a value from
                // construction on.
                postValue(OperationHandle.IN_PROGRESS);
            }
        }
    }

    public DispatchHolder(AppInstance installer) {
        // Kind 18 is installation persistence; primary stays null until getPersistFile fills it.
        this.kind = 18;
        this.secondary = installer;
    }

    /**
     * The argument order differs from the other three-argument constructor: the first argument
     * lands in secondary and the kind comes last.
     */
    public DispatchHolder(Object fetchExecutor, Object primary, int kind) {
        this.kind = kind;
        this.secondary = fetchExecutor;
        this.primary = primary;
    }

    @Override public final void onStateChanged(ConnectionInfo state) {
        Balancer balancer = (Balancer) this.secondary;
        Endpoint endpoint = (Endpoint) this.primary;
        HashMap<AddressGroup, Endpoint> endpoints = balancer.endpoints;
        // Looks the endpoint up by its addresses with empty attributes and acts only if the map
        // still holds this very endpoint; events from an endpoint that was replaced or removed are
        // ignored.
        AddressGroup matchKey = new AddressGroup(endpoint.addressGroup().addresses, AttributeSet.EMPTY);
        if (endpoints.get(matchKey) == endpoint) {
            ConnectionState newState = state.state;
            // A failed or idle endpoint makes the helper refresh, and an idle endpoint is also
            // told to connect again right away.
            if (newState == ConnectionState.TRANSIENT_FAILURE || newState == ConnectionState.IDLE) {
                balancer.helper.refresh();
            }
            if (state.state == ConnectionState.IDLE) {
                endpoint.connect();
            }
            Holder stateHolder = Balancer.holderFor(endpoint);
            // Keeps a stored TRANSIENT_FAILURE sticky. For example, if the saved state is
            // TRANSIENT_FAILURE and a new CONNECTING arrives, nothing is stored or published. A
            // new TRANSIENT_FAILURE, or any other state, is stored and published.
            if (!((ConnectionInfo) stateHolder.value).state.equals(ConnectionState.TRANSIENT_FAILURE)
                    || !newState.equals(ConnectionState.CONNECTING) && !newState.equals(ConnectionState.IDLE)) {
                stateHolder.value = state;
                balancer.publishState();
            }
        }
    }

    @Override
    public final void onError(Exception e) {
        // Same ownership check as onResult: nothing happens while no request is active, and errors
        // from a request that is no longer the active one are dropped.
        SourceLoader owner = ((SourceLoader) this.secondary);
        LoadRequest ownerRequest = (LoadRequest) this.primary;
        LoadRequest token = owner.activeRequest;
        if (token != null) {
            if (token != ownerRequest) {
                return;
            }
            CacheKey originalKey = owner.originalKey;
            Fetcher fetcher = ownerRequest.fetcher;
            DataOrigin dataOrigin = fetcher.dataOrigin();
            owner.callback.onFetchFailed(originalKey, e, fetcher, dataOrigin);
        }
    }

    @Override
    public final Scope c(com.google.android.gms.internal.measurement.n_2 value) {
        // Builds a child of the scope in primary, binds the name held in secondary to the given
        // value there, marks that name as declared, and returns the child.
        Scope scope = ((Scope) this.primary).child();
        String name = (String) this.secondary;
        scope.declare(name, value);
        scope.declared.put(name, Boolean.TRUE);
        return scope;
    }

    public final void resetLength() {
        BufferedSource wrapper = (BufferedSource) this.primary;
        // Runs under the wrapper's own lock, so it cannot interleave with other code synchronized
        // on the wrapper; the mark limit is set to the current buffer length.
        synchronized (wrapper) {
            wrapper.markLimit = wrapper.buffer.length;
        }
    }

    @Override
    public final void deliverBitmap(Bitmap bitmap, BitmapStore store) {
        // If the captured stream recorded an IOException, the bitmap (when present) is handed back
        // to the store and then the exception is rethrown. With no recorded error, the method
        // returns normally.
        try {
            IOException error = ((CapturingStream) this.secondary).exception;
            if(error != null) {
                if(bitmap != null) {
                    store.put(bitmap);
                 }
                throw error;
            }
        } catch (Throwable thrown) {
            // sneakyThrow throws the original exception itself, checked or not; the outer throw
            // only satisfies the compiler and never runs.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void onResult(Object result) {
        SourceLoader owner = ((SourceLoader) this.secondary);
        LoadRequest ownerRequest = (LoadRequest) this.primary;
        // Results arriving while no request is active, or from a request that is no longer active,
        // are ignored.
        LoadRequest token = owner.activeRequest;
        if (token != null) {
            if (token != ownerRequest) {
                return;
            }
            CacheStrategy cacheStrategy = owner.helper.cacheStrategy;
            if (result != null) {
                Fetcher fetcher = ownerRequest.fetcher;
                DataOrigin dataOrigin = fetcher.dataOrigin();
                // Assumes the loader's strategy is a StandardCacheStrategy; any other
                // implementation throws ClassCastException here.
                int cacheMode = ((StandardCacheStrategy) cacheStrategy).mode;
                // Chooses between holding the result back (store it and reschedule) and handing it
                // on now. Default mode holds back only REMOTE data, mode 2 holds back everything
                // except data-disk-cache and memory-cache data, and mode 1 holds back nothing. For
                // example, in mode 2 REMOTE data is stored and rescheduled, while MEMORY_CACHE
                // data breaks out to onFetchReady.
                switch (cacheMode) {
                    default -> {
                        if (dataOrigin == DataOrigin.REMOTE) {
                            owner.pendingData = result;
                            owner.callback.reschedule();
                            return;
                        }
                    }
                    case 2 -> {
                        if (dataOrigin != DataOrigin.DATA_DISK_CACHE) {
                            if (dataOrigin == DataOrigin.MEMORY_CACHE) {
                                break;
                            }
                            owner.pendingData = result;
                            owner.callback.reschedule();
                            return;
                        }
                    }
                    case 1 -> {
                    }
                }
            }
            // Reached for null results and for every result no mode held back; the callback gets
            // the request's source key plus the loader's original key.
            FetchCallback callback = owner.callback;
            SourceKey sourceKey = ownerRequest.sourceKey;
            Fetcher fetcher = ownerRequest.fetcher;
            DataOrigin dataOrigin = fetcher.dataOrigin();
            callback.onFetchReady(sourceKey, result, fetcher, dataOrigin, owner.originalKey);
        }
    }

    public final File getPersistFile() {
        // Double-checked lazy initialisation: the path is built once from the files directory and
        // the persistence key (key "abc" gives "PersistedInstallation.abc.json"), and later calls
        // return the cached File.
        if (this.primary == null) {
            synchronized (this) {
                if (this.primary == null) {
                    AppInstance appInstance = (AppInstance) this.secondary;
                    appInstance.ensureActive();
                    File baseDirectory = appInstance.context.getFilesDir();
                    String fileName = "PersistedInstallation." + appInstance.persistenceKey() + ".json";
                    this.primary = new File(baseDirectory, fileName);
                }
            }
        }
        return (File) this.primary;
    }

    public final void addHeader(String name, String value) {
        HeaderList headerList = (HeaderList) this.secondary;
        // Empty names are rejected; a null name throws NullPointerException from isEmpty.
        if (name.isEmpty()) {
            throw new IllegalArgumentException("name is empty");
        }
        int nameLength = name.length();
        for (int idx = 0; idx < nameLength; idx = idx + 1) {
            char ch = name.charAt(idx);
            // Only printable ASCII, 0x20 to 0x7E, is allowed in names and values. For example, the
            // name "X-Id\n" fails with "Unexpected char 0x0a at 4 in header name".
            if (ch <= 31 || ch >= 127) {
                throw new IllegalArgumentException(String.format(Locale.US, "Unexpected char %#04x at %d in header name: %s", (int) ch, idx, name));
            }
        }
        // The name is checked before the value, so a bad name is reported even when the value is
        // null.
        if (value == null) {
            throw new IllegalArgumentException("value == null");
        }
        int valueLength = value.length();
        for (int idx = 0; idx < valueLength; idx = idx + 1) {
            char ch = value.charAt(idx);
            if (ch <= 31 || ch >= 127) {
                throw new IllegalArgumentException(String.format(Locale.US, "Unexpected char %#04x at %d in header value: %s", (int) ch, idx, value));
            }
        }
        ArrayList strList;
        int pairIndex = 0;
        // Entries are stored as name/value pairs; drop every pair with the same name.
        while (true) {
            strList = headerList.values;
            if (pairIndex >= strList.size()) {
                break;
            }
            // Names match case-insensitively. After a pair is removed, the index steps back by
            // two, so the +2 below lands on the same index, which now holds the next pair. For
            // example, [A,1,a,2,B,3] with name "a" leaves [B,3].
            if (name.equalsIgnoreCase((String) strList.get(pairIndex))) {
                strList.remove(pairIndex);
                strList.remove(pairIndex);
                pairIndex = pairIndex - 2;
            }
            pairIndex = pairIndex + 2;
        }
        // The new pair goes at the end; the name is kept as given and the value is trimmed.
        strList.add(name);
        strList.add(value.trim());
    }

    public final void writePersistedState(InstallationEntry entry) {
        try {
            JSONObject json = new JSONObject();
            json.put("Fid", entry.fid);
            // Status is stored as its enum ordinal and readPersistedState maps it back with
            // values(), so reordering the enum changes how existing files are read.
            json.put("Status", entry.status.ordinal());
            json.put("AuthToken", entry.authToken);
            json.put("RefreshToken", entry.refreshToken);
            json.put("TokenCreationEpochInSecs", entry.tokenCreationEpochInSecs);
            json.put("ExpiresInSecs", entry.expiresInSecs);
            json.put("FisError", entry.fisError);
            AppInstance appInstance = (AppInstance) this.secondary;
            appInstance.ensureActive();
            // The JSON is written to a temporary file in the same directory and then renamed over
            // the persisted file, rather than the persisted file being rewritten in place.
            File temporaryFile = File.createTempFile("PersistedInstallation", "tmp", appInstance.context.getFilesDir());
            try (FileOutputStream fileOutputStream = new FileOutputStream(temporaryFile)) {
                fileOutputStream.write(json.toString().getBytes("UTF-8"));
            }
            // A failed rename raises an IOException that the catch below swallows along with write
            // and JSON errors, so the caller is not told of the failure.
            if (temporaryFile.renameTo(getPersistFile())) {
                return;
            } else {
                throw new IOException("unable to rename the tmpfile to PersistedInstallation");
            }
        } catch (JSONException | IOException e) {
            // Persisting is best-effort; failures are ignored.
        }
    }

    /**
     * Sets the given URI on the stored intent, then starts it with the stored options bundle; the
     * intent in primary keeps that data afterwards.
     */
    public final void launchIntent(Context context, Uri data) {
        ((Intent) this.primary).setData(data);
        Intent intent = (Intent) this.primary;
        Bundle options = (Bundle) this.secondary;
        context.startActivity(intent, options);
    }

    /**
     * Mirrors LiveData.postValue. The value is swapped in under the data lock, and the main-thread
     * runnable is posted only when nothing was already pending. So several posts made before it
     * runs deliver only the last one.
     */
    public final void postValue(OperationState transitionResult) {
        LiveData liveData = (LiveData) this.primary;
        boolean needInvalidation;
        Object lock = liveData.dataLock;
        synchronized (lock) {
            needInvalidation = (liveData.pendingData == LiveData.NOT_SET);
            liveData.pendingData = transitionResult;
        }
        if (needInvalidation) {
            MainExecutor.instance().post(liveData.postValueRunnable);
        }
        // A success state completes the future with that state, and a failure completes it with
        // the failure's cause; any other state only updates the live data.
        if (transitionResult instanceof SuccessState) {
            ((ResultFuture) this.secondary).set((SuccessState) transitionResult);
        } else if (transitionResult instanceof FailureState) {
            FailureState failure = (FailureState) transitionResult;
            ((ResultFuture) this.secondary).setError(failure.cause);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // The cast to T is erased, so the throwable is thrown as it is, and the method never
        // returns normally.
        throw (T) throwable;
    }

    public final void handleRegistrationError(Throwable throwable) {
        ((TriggerRegistrar) this.secondary).checkWorker();
        // Every path below runs with the registering flag cleared.
        TriggerRegistrar owner = (TriggerRegistrar) this.secondary;
        owner.registering = false;
        // With retries disabled, the queue moves on and the error is reported; this trigger is
        // neither requeued nor saved.
        if (!owner.config().isEnabled(null, MeasureFlags.RETRY_ENABLED)) {
            ((TriggerRegistrar) this.secondary).processQueue();
            ((TriggerRegistrar) this.secondary).logger().error.report(throwable, "registerTriggerAsync failed with throwable");
            return;
        }
        int errorType;
        // With the flag off, a null message or an unmatched throwable, the code is 2. An
        // IllegalStateException, a "garbage collected" message or a ServiceUnavailableException
        // gives 1, and also marks background restriction if the message contains "Background". A
        // SecurityException whose message does not end in "READ_DEVICE_CONFIG" gives 3.
        if (((TriggerRegistrar) this.secondary).config().isEnabled(null, MeasureFlags.CLASSIFY_ERRORS)) {
            TriggerRegistrar classifier = (TriggerRegistrar) this.secondary;
            String throwableMessage = throwable.getMessage();
            classifier.backgroundRestricted = false;
            if (throwableMessage != null) {
                if ((throwable instanceof IllegalStateException) || throwableMessage.contains("garbage collected") || throwable.getClass().getSimpleName().equals("ServiceUnavailableException")) {
                    if (throwableMessage.contains("Background")) {
                        classifier.backgroundRestricted = true;
                    }
                    errorType = 1;
                } else if (throwable instanceof SecurityException && !throwableMessage.endsWith("READ_DEVICE_CONFIG")) {
                    errorType = 3;
                } else {
                    errorType = 2;
                }
            } else {
                errorType = 2;
            }
        } else {
            errorType = 2;
        }
        // 0: retry later, 1: retry with growing delay, 2: drop the trigger
        int category = errorType - 1;
        if (category != 0) {
            if (category != 1) {
                // Dropping records the trigger among the failed triggers, resets the delay to 1
                // second and moves on to the next queued trigger.
                if (category == 2) {
                    Logger logger = ((TriggerRegistrar) this.secondary).logger();
                    LogValue appId = Logger.wrap(((TriggerRegistrar) this.secondary).appInfo().appId());
                    logger.error.log("registerTriggerAsync failed. Dropping URI. App ID, Throwable", appId, throwable);
                    saveSparseArrayState();
                    TriggerRegistrar registrar = (TriggerRegistrar) this.secondary;
                    registrar.retryDelaySeconds = 1;
                    registrar.processQueue();
                }
                return;
            }
            ((TriggerRegistrar) this.secondary).pendingTriggers().add((PendingTrigger) this.primary);
            // The trigger is queued again before the code decides whether to schedule a retry.
            TriggerRegistrar registrar = (TriggerRegistrar) this.secondary;
            // The delay starts at 1 and doubles after each scheduled retry: 1, 2, 4, 8, 16 and 32
            // seconds. Once it reaches 64, it is reset to 1 and no retry is scheduled, though the
            // trigger stays queued.
            if (registrar.retryDelaySeconds > 32) {
                registrar.retryDelaySeconds = 1;
                Logger logger = registrar.logger();
                LogValue appId = Logger.wrap(((TriggerRegistrar) this.secondary).appInfo().appId());
                LogValue error = Logger.wrap(throwable.toString());
                logger.warning.log("registerTriggerAsync failed. May try later. App ID, throwable", appId, error);
                return;
            }
            Logger logger = registrar.logger();
            LogValue appId = Logger.wrap(((TriggerRegistrar) this.secondary).appInfo().appId());
            LogValue delay = Logger.wrap(String.valueOf(((TriggerRegistrar) this.secondary).retryDelaySeconds));
            LogValue error = Logger.wrap(throwable.toString());
            logger.warning.logDetail("registerTriggerAsync failed. App ID, delay in seconds, throwable", appId, delay, error);
            TriggerRegistrar scheduler = (TriggerRegistrar) this.secondary;
            int delaySeconds = scheduler.retryDelaySeconds;
            // The delayed task is created once and reused for later retries.
            if (scheduler.retryTask == null) {
                scheduler.retryTask = new DelayedTask(scheduler, (MeasurementHost) scheduler.host, 0);
            }
            // Converts seconds to milliseconds, e.g. a delay of 8 schedules 8000.
            scheduler.retryTask.schedule(delaySeconds * 1000);
            ((TriggerRegistrar) this.secondary).retryDelaySeconds <<= 1;
            return;
        }
        // Code 1 resets the delay to 1 and queues the trigger again, but schedules no task here.
        Logger logger = ((TriggerRegistrar) this.secondary).logger();
        LogValue appId = Logger.wrap(((TriggerRegistrar) this.secondary).appInfo().appId());
        LogValue error = Logger.wrap(throwable.toString());
        logger.warning.log("registerTriggerAsync failed with retriable error. Will try later. App ID, throwable", appId, error);
        TriggerRegistrar registrar = (TriggerRegistrar) this.secondary;
        registrar.retryDelaySeconds = 1;
        registrar.pendingTriggers().add((PendingTrigger) this.primary);
    }

    public final InstallationEntry readPersistedState() {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // Reads the file in 16 KB chunks into memory and parses the whole text once the end of the
        // stream is reached.
        byte[] buffer = new byte[16384];
        JSONObject json;
        try {
            try (FileInputStream inputStream = new FileInputStream(getPersistFile())) {
                while (true) {
                    int read = inputStream.read(buffer, 0, 16384);
                    if (read < 0) {
                        json = new JSONObject(byteArrayOutputStream.toString());
                        break;
                    }
                    byteArrayOutputStream.write(buffer, 0, read);
                }
            }
        } catch (IOException | JSONException ignored) {
            // A missing, unreadable or malformed file yields an empty object, so every field falls
            // back to its default: null strings, zero times and status ordinal 0.
            json = new JSONObject();
        }
        String fid = json.optString("Fid", null);
        int statusOrdinal = json.optInt("Status", 0);
        String authToken = json.optString("AuthToken", null);
        String refreshToken = json.optString("RefreshToken", null);
        long tokenCreationEpoch = json.optLong("TokenCreationEpochInSecs", 0);
        long localExpiresInSecs = json.optLong("ExpiresInSecs", 0);
        String localFisError = json.optString("FisError", null);
        EntryBuilder builder = new EntryBuilder(13);
        builder.tokenCreationEpochInSecs = 0;
        // The migration status set here is replaced by the stored status a few lines below.
        builder.setStatus(RegistrationStatus.ATTEMPT_MIGRATION);
        builder.expiresInSecs = 0;
        builder.fid = fid;
        // A stored ordinal outside the enum's range throws ArrayIndexOutOfBoundsException.
        RegistrationStatus status = RegistrationStatus.values()[statusOrdinal];
        builder.setStatus(status);
        builder.authToken = authToken;
        builder.refreshToken = refreshToken;
        builder.tokenCreationEpochInSecs = tokenCreationEpoch;
        builder.expiresInSecs = localExpiresInSecs;
        builder.fisError = localFisError;
        return builder.build();
    }

    public final void saveSparseArrayState() {
        // Puts the trigger's value under its slot, replacing any earlier value there, then saves
        // the whole array back.
        SparseArray array = ((TriggerRegistrar) this.secondary).settings().failedTriggers();
        PendingTrigger trigger = (PendingTrigger) this.primary;
        array.put(trigger.slot, trigger.value);
        ((TriggerRegistrar) this.secondary).settings().saveFailedTriggers(array);
    }
}
