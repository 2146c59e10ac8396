/*
 * A general holder whose int kind records which role the untyped value field plays, and whose
 * methods each cast value, or sometimes a parameter, to the type that role needs. One group treats
 * value as an ArrayList of TimeWindow segments sorted by start time: insertSegment keeps the
 * order, findIndexBefore does the shared lookup, and the query and discard methods build on it.
 * Other groups parse and write HTTP-style datagrams through a TraceLogger, peek ID3 tags through a
 * Packet, read a big-endian ByteBuffer, run session-start logic on a MainThreadHandlerHolder,
 * drive toolbar and navigation hosts, and convert a Trace into a TraceProto. The only shared state
 * is kind and value, and calling a method whose cast does not match value fails with
 * ClassCastException.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.media.AudioAttributes;
import android.os.BadParcelableException;
import android.os.Build;
import android.os.Bundle;
import android.os.NetworkOnMainThreadException;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowInsetsController;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.media3.common.Metadata;

import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.firebase.perf.metrics.Counter;
import com.google.firebase.perf.metrics.Trace;
import com.google.firebase.perf.session.PerfSession;

import j$.util.Objects;

import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Multi-purpose holder; {@code kind} selects which role the wrapped {@code value} plays.
 */
public final class TaggedHolder implements SlotStateReader, NavigationListener, MenuCallback, ViewCommand, ResultSink,
        ToolbarDelegate, LoadCallback, SegmentResolver, FileCallback, SnapshotTask {
   /**
    * Role code set by the constructors: 7 insets controller, 10 ByteBuffer, 11 AudioAttributes, 14
    * segment list, 15 ten-byte Packet, 23 SwipeDismissBehavior setup, 28 Trace, 29 Field. The int
    * constructor gives other codes a TraceLogger, and only toString reads this field.
    */
   public int kind;
   /**
    * Untyped on purpose so one class can serve every role; each method casts it, so it must hold
    * the type the called method expects.
    */
   public Object value;

   /**
    * Stores both arguments as given and does not check that value matches kind.
    */
   public TaggedHolder(Object value, int kind) {
      this.kind = kind;
      this.value = value;
   }

   /**
    * Builds an inbound request after the request line has been consumed: the first token goes to
    * HttpMethod.parse, and the rest of the stream becomes the body reader. The version is 1 only
    * for "HTTP/1.1" in any case, so "HTTP/1.0" or any other text gives 0. The sender's address and
    * port come from the packet, and the local address from the parameter.
    */
   public static InboundMessage buildMessage(InetAddress address, DatagramPacket packet, ByteArrayInputStream stream, String uri, String protocol) {
        UnknownLengthFormData reader = new UnknownLengthFormData(stream);
        HttpMessage pm = new HttpRequest(HttpMethod.parse(uri));
        // Upper-casing with Locale.ENGLISH keeps the comparison independent of the device locale.
        boolean isOneOne = protocol.toUpperCase(Locale.ENGLISH).equals("HTTP/1.1");
        pm.version = isOneOne ? 1 : 0;
        InboundMessage stringUri = new InboundMessage(pm, packet.getAddress(), packet.getPort(), address);
        stringUri.body = reader;
        return stringUri;
    }

    /**
     * Delegates to the one-argument PlaybackSettings constructor, so kind ends up 11 whatever
     * value is passed.
     */
    public TaggedHolder(PlaybackSettings p, int kind) {
      this(p);
   }

    /**
     * Linear scan that returns how many leading segments start at or before timeUs, which is the
     * index of the first segment starting strictly after it. With starts [0, 100, 200]: timeUs 150
     * gives 2, timeUs 100 also gives 2, timeUs -5 gives 0, and an empty list gives 0.
     */
    public final int findIndexBefore(long timeUs) {
      for(int index = 0; index < ((ArrayList)this.value).size(); ++index) {
         if (timeUs < ((TimeWindow)((ArrayList)this.value).get(index)).startTimeUs) {
            return index;
         }
      }

      return ((ArrayList)this.value).size();
   }

    /**
     * Each call counts down the TrackState's pending counter. Once it reaches zero or below, the
     * method merges every track's groups into one TrackGroups and reports onPrepared. The first
     * pass only sums group counts so the array is sized exactly: tracks with 2 and 3 groups give 5
     * slots, filled in track order by the second pass.
     */
    public final void rebuildTrackArrays() {
      --((TrackState)this.value).count;
      if (((TrackState)this.value).count <= 0) {
         Track[] allTracks = ((TrackState)this.value).tracks;
         int formatsCount = 0;

         for (Track provider : allTracks) {
            provider.ensurePrepared();
            formatsCount += provider.trackGroups.length;
         }

         // Sized from the first pass; formatsAdded walks it from 0 so groups keep track order and
         // then their order within each track.
         GroupEntry[] formatsArray = new GroupEntry[formatsCount];
         int formatsAdded = 0;

         for (Track provider : ((TrackState)this.value).tracks) {
            provider.ensurePrepared();
            int provFormatsCount = provider.trackGroups.length;

            for(int i = 0; i < provFormatsCount; ++i) {
               provider.ensurePrepared();
               formatsArray[formatsAdded++] = provider.trackGroups.get(i);
            }
         }

         ((TrackState)this.value).groups = new TrackGroups(formatsArray);
         ((TrackState)this.value).listener.onPrepared((TrackState) this.value);
      }

   }

    /**
     * Holding the holder's lock serialises concurrent uncaught exceptions, so each report is
     * submitted and awaited one at a time. Timeouts and other failures while waiting are logged
     * and not rethrown, so the method returns normally either way.
     */
    public final void handleUncaughtException(CrashHandler handler, Thread thread, Throwable ex) {
      Holder diagnosticHolder = (Holder) this.value;
      synchronized(diagnosticHolder) {
         Objects.toString(ex);
         thread.getName();
         Log.isLoggable("FirebaseCrashlytics", 3);
         long timestamp = System.currentTimeMillis();
         // The timestamp is taken on the crashing thread before submission and passed into the
         // ReportTask.
         PendingTask settingsDeferred = diagnosticHolder.worker.submit(new ReportTask(diagnosticHolder, timestamp, ex, thread, handler));

         try {
            // Blocks the calling thread, still holding the lock, until the task finishes or
            // Util.await gives up with a TimeoutException.
            Util.await(settingsDeferred);
         } catch (TimeoutException timeout) {
            Log.e("FirebaseCrashlytics", "Cannot send reports. Timed out while fetching settings.", null);
         } catch (Exception failure) {
            Log.e("FirebaseCrashlytics", "Error handling uncaught exception", failure);
         }

      }
   }

    /**
     * Reads back-to-back ID3 tags at the current peek position and decodes only the first one;
     * later tags are stepped over. The loop stops at end of input or at a header that does not
     * start with the tag magic. The peek position is then left just after all tags, and the method
     * returns null when none was found. The Packet in value needs at least 10 bytes, which the
     * kind-15 constructor provides.
     */
    public final Metadata readId3Metadata(ByteReader input, FrameOptions enforcedEncoderDelayAndPadding) throws IOException {
        Metadata metadata = null;
        int totalFramesLength = 0;

        while(true) {
            try {
                // Peeks the 10-byte tag header; an EOFException here means no further full header
                // exists and ends the scan.
                input.peekFully(0, ((Packet) value).data, 10);
            } catch (EOFException endOfInput) {
                break;
            }

            ((Packet) value).setPosition(0);
            // 0x494433 is the "ID3" tag header
            if (((Packet) value).readUnsignedInt24() != 4801587) {
                break;
            }

            ((Packet) value).skip(3);
            // After the 3 magic bytes, skip(3) passes the version and flag bytes, leaving the
            // four-byte synchsafe size of 7 bits per byte. Bytes 00 00 07 68 give 7*128 + 104 =
            // 1000, so totalTagSize is 1010.
            int frameSize = ((Packet) value).readSynchsafeInt();
            int totalTagSize = 10 + frameSize;
            if (metadata == null) {
                byte[] frame = new byte[totalTagSize];
                System.arraycopy(((Packet) value).data, 0, frame, 0, 10);
                // The header is already in frame[0..9], so only the body is peeked into the array
                // from offset 10. Either branch leaves the peek position at the end of this tag,
                // ready for the next header.
                input.peekFully(10, frame, frameSize);
                metadata = (new Id3TagDecoder(enforcedEncoderDelayAndPadding)).decode(totalTagSize, frame);
            } else {
                input.advancePeek(frameSize);
            }

            totalFramesLength += totalTagSize;
        }

        // Resetting and re-advancing by the summed tag sizes drops the 10 header bytes peeked by
        // the last, failed, iteration, so the peek position ends exactly after the last tag; with
        // no tags it advances by 0.
        input.resetPeek();
        input.advancePeek(totalFramesLength);
        return metadata;
    }

   /**
    * The mask keeps the low 32 bits as unsigned. Bytes FF FF FF FE read as -2 by getInt and come
    * back as 4294967294. Big-endian order comes from the ByteBuffer constructor.
    */
   public final long readUnsignedInt() {
      return (long)((ByteBuffer) this.value).getInt() & 4294967295L;
   }

    /**
     * Splits the first line on spaces. A line starting "HTTP/1." is a status line: "HTTP/1.1 200
     * OK" gives status 200, reason "OK" and version 1, with the reason taken only from the third
     * token. Any other line is a request passed on to buildMessage, which receives tokens 0 and 2.
     * Every exception, including a bad number or too few tokens, becomes a ProtocolException
     * carrying the raw packet bytes.
     */
    public final InboundMessage parseDatagram(InetAddress anyAddress, DatagramPacket packet) {
        try {
            if (((TraceLogger) value).isTraceEnabled()) {
                ((TraceLogger) value).trace("===================================== DATAGRAM BEGIN ============================================");
                ((TraceLogger) value).trace(new String(packet.getData()));
                ((TraceLogger) value).trace("-===================================== DATAGRAM END =============================================");
            }

            // One stream serves both steps: readLine consumes the start line and the rest of the
            // stream becomes the message body.
            ByteArrayInputStream utf8Stream = new ByteArrayInputStream(packet.getData());
            String[] first = HttpLineReader.readLine(new StringBuilder(256), utf8Stream).split(" ");
            if (first[0].startsWith("HTTP/1.")) {
                int statusCode = Integer.valueOf(first[1]);
                String reason = first[2];
                UnknownLengthFormData bodyReader = new UnknownLengthFormData(utf8Stream);
                HttpMessage rm = new HttpResponse(statusCode, reason);
                boolean isOneOne = first[0].toUpperCase(Locale.ENGLISH).equals("HTTP/1.1");
                rm.version = isOneOne ? 1 : 0;
                InboundMessage pm = new InboundMessage(rm, packet.getAddress(), packet.getPort(), anyAddress);
                pm.body = bodyReader;
                return pm;
            } else {
                return buildMessage(anyAddress, packet, utf8Stream, first[0], first[2]);
            }
        } catch (Exception e) {
            String msg = "Could not parse headers: " + e;
            throw new ProtocolException(packet.getData(), msg, e);
        }
    }

    /**
     * Inside the listeners lock, the method rejects a provider already present (compared with
     * equals on each Pair's first) and records the new provider with its adapter. Outside the lock
     * it tries to register directly with the service. If that throws one of the listed exceptions,
     * or if there is no service, it queues a DispatchTask instead. The return after a direct
     * success keeps the adapter from being registered twice.
     */
    public final void registerEventListener(OnEventListener provider) {
      EventRegistry registry = (EventRegistry) this.value;
      ListenerAdapter listenerAdapter;
      synchronized(registry.listeners) {
         for(int i = 0; i < registry.listeners.size(); ++i) {
            if (provider.equals(((Pair)registry.listeners.get(i)).first)) {
               Log.w(registry.tag, "OnEventListener already registered.");
               return;
            }
         }

         listenerAdapter = new ListenerAdapter(provider);
         registry.listeners.add(new Pair(provider, listenerAdapter));
      }

      if (registry.service != null) {
         try {
            registry.service.registerOnMeasurementEventListener(listenerAdapter);
            return;
         } catch (RemoteException | BadParcelableException | IllegalArgumentException | IllegalStateException | NetworkOnMainThreadException | NullPointerException | SecurityException | UnsupportedOperationException e) {
            Log.w(registry.tag, "Failed to register event listener on calling thread. Trying again on the dynamite thread.");
         }
      }

      registry.execute(new DispatchTask(registry, listenerAdapter, 1));
   }

    /**
     * Moves the position forward by n, or back if n is negative. The call goes through Buffer,
     * whose position(int) exists on every Java runtime, unlike the ByteBuffer override added in
     * Java 9. A target outside 0..limit makes Buffer.position throw IllegalArgumentException.
     */
    public final void skipBytes(int n) {
      ((Buffer) (ByteBuffer) this.value).position(((ByteBuffer) this.value).position() + n);
   }

    /**
     * Writes a start line, either "METHOD * HTTP/1.v" for requests or "HTTP/1.v status reason" for
     * responses, then the header text and a blank line, with no body. A request with version 1
     * starts "M-SEARCH * HTTP/1.1\r\n". Version 0 or 1 is appended as the minor number, matching
     * the parse side. The packet is addressed to the message's address and port.
     */
    public final DatagramPacket toDatagramPacket(OutboundMessage message) {
        StringBuilder sbToLog = new StringBuilder();
        HttpMessage base = message.message;
        if (base instanceof HttpRequest) {
            sbToLog.append(((HttpRequest)base).method.getName());
            sbToLog.append(" * HTTP/1.").append(base.version);
            sbToLog.append("\r\n");
        } else {
            if (!(base instanceof HttpResponse)) {
                throw new ProtocolException("Message operation is not request or response, don't know how to process: " + message);
            }

            HttpResponse resp = (HttpResponse)base;
            sbToLog.append("HTTP/1.").append(base.version);
            sbToLog.append(" ").append(resp.status);
            sbToLog.append(" ").append(resp.reason);
            sbToLog.append("\r\n");
        }

        // The CRLF appended after the header text ends the header block; the trace output below
        // trims these last two characters.
        sbToLog.append(message.headers.toString()).append("\r\n");
        if (((TraceLogger) value).isTraceEnabled()) {
            ((TraceLogger) value).trace("Writing message data for: " + message);
            ((TraceLogger) value).trace("---------------------------------------------------------------------------------");
            ((TraceLogger) value).trace(sbToLog.toString().substring(0, sbToLog.length() - 2));
            ((TraceLogger) value).trace("---------------------------------------------------------------------------------");
        }

        try {
            // US-ASCII is one of the charsets every Java platform must support, so the catch below
            // maps an unexpected failure to a ProtocolException.
            byte[] data = sbToLog.toString().getBytes("US-ASCII");
            ((TraceLogger) value).trace("Writing new datagram packet with " + data.length + " bytes for: " + message);
            return new DatagramPacket(data, data.length, message.address, message.port);
        } catch (UnsupportedEncodingException e) {
            throw new ProtocolException(sbToLog, "Can't convert message content to US-ASCII: " + e.getMessage(), e);
        }
    }

   /**
    * Turns a two-column query into a key-to-value map, with column 0 as key and column 1 as value.
    * A null cursor or zero rows give an immutable empty map. Up to 256 rows use CompactMap, and
    * larger results use a HashMap with load factor 1.0 and the row count as capacity, so it never
    * resizes while filling. For the HashMap, a duplicate key keeps the later row's value. The
    * finally block closes the cursor on every path after the query, including the early empty
    * return.
    */
   public final Object cursorToMap() {
      CursorSource cursorSource = (CursorSource) this.value;
      Cursor cursor = cursorSource.database.query(cursorSource.uri, CursorSource.COLUMNS, null, null, null);
      if (cursor == null) {
         return Collections.emptyMap();
      } else {
         try {
            int capacity = cursor.getCount();
            Map map;
            if (capacity == 0) {
               map = Collections.emptyMap();
               return map;
            }

            if (capacity <= 256) {
               map = new CompactMap(capacity);
            } else {
               map = new HashMap<>(capacity, 1.0F);
            }

            for(; cursor.moveToNext(); map.put(cursor.getString(0), cursor.getString(1))) {
            }

            return map;
         } finally {
            cursor.close();
         }
      }
   }

   /**
    * Must run on the worker thread after initialisation. If the session has expired at
    * appStartMillis, it marks the session pending and, when the flag is enabled, resets controller
    * state. It then records lastActiveTime and starts a session when one is pending, whether it
    * was marked now or by an earlier call such as checkForegroundSession.
    */
   public final void onAppStart(long appStartMillis, boolean truncate) {
      ((MainThreadHandlerHolder) value).checkOnWorkerThread();
      ((MainThreadHandlerHolder) value).checkInitialized();
      if (((MainThreadHandlerHolder) value).getSessionStore().isSessionExpired(appStartMillis)) {
         ((MainThreadHandlerHolder) value).getSessionStore().sessionPending.set(true);
         FeatureGate.check();
         if (((MainThreadHandlerHolder) value).getConfig().isEnabled(null, FeatureFlags.RESET_ON_EXPIRY)) {
            ((MainThreadHandlerHolder) value).getController().resetState();
         }
      }

      ((MainThreadHandlerHolder) value).getSessionStore().lastActiveTime.set(appStartMillis);
      if (((MainThreadHandlerHolder) value).getSessionStore().sessionPending.get()) {
         this.startSession(appStartMillis, truncate);
      }

   }

   /**
    * Uses the current wall time. When the session has expired it always marks it pending, but it
    * starts one immediately only if the process importance equals 100. Otherwise the pending flag
    * stays set for a later onAppStart.
    */
   public final void checkForegroundSession() {
      ((MainThreadHandlerHolder) value).checkOnWorkerThread();
      SessionStore store = ((MainThreadHandlerHolder) value).getSessionStore();
      ((Clock)((MainThreadHandlerHolder) value).getClock()).getClass();
      if (store.isSessionExpired(System.currentTimeMillis())) {
         ((MainThreadHandlerHolder) value).getSessionStore().sessionPending.set(true);
         ActivityManager.RunningAppProcessInfo runningAppProcessInfo = new ActivityManager.RunningAppProcessInfo();
         ActivityManager.getMyMemoryState(runningAppProcessInfo);
         // 100 is IMPORTANCE_FOREGROUND
         if (runningAppProcessInfo.importance == 100) {
            ((MainThreadHandlerHolder) value).getLog().verbose.log("Detected application was in foreground");
            ((Clock)((MainThreadHandlerHolder) value).getClock()).getClass();
            this.startSession(System.currentTimeMillis(), false);
         }
      }

   }

    /**
     * Does nothing when the host is disabled. The session id is startTime in whole seconds, so
     * 5250 ms gives 5. The id is stored, sent as the _sid user property and logged in an _s event,
     * and the pending flag is cleared. _aib=1 is added only when its flag is on and
     * fromApplication is true. A separate _ssr event is logged only when LOG_SSR is enabled and
     * the stored referrer is non-empty.
     */
    public final void startSession(long startTime, boolean fromApplication) {
      ((MainThreadHandlerHolder) value).checkOnWorkerThread();
      if (!(((ViewHost) ((MainThreadHandlerHolder) value).value).isEnabled())) {
         return;
      }

      ((MainThreadHandlerHolder) value).getSessionStore().lastActiveTime.set(startTime);
      ((Clock)((MainThreadHandlerHolder) value).getClock()).getClass();
      long x = SystemClock.elapsedRealtime();
      ((MainThreadHandlerHolder) value).getLog().verbose.logValue(x, "Session started, time");
      long v = startTime / 1000L;
      ((MainThreadHandlerHolder) value).getRecorder().setUserProperty("auto", "_sid", v, startTime);
      ((MainThreadHandlerHolder) value).getSessionStore().sessionId.set(v);
      ((MainThreadHandlerHolder) value).getSessionStore().sessionPending.set(false);
      Bundle t = new Bundle();
      t.putLong("_sid", v);
      if (((MainThreadHandlerHolder) value).getConfig().isEnabled(null, FeatureFlags.ADD_AIB) && fromApplication) {
         t.putLong("_aib", 1L);
      }

      ((MainThreadHandlerHolder) value).getRecorder().logEvent(startTime, t, "auto", "_s");
      ((IdHolder) ProcessHolder.SUPPLIER.get()).getClass();
      if (((MainThreadHandlerHolder) value).getConfig().isEnabled(null, FeatureFlags.LOG_SSR)) {
         String referrer = ((MainThreadHandlerHolder) value).getSessionStore().referrer.get();
         if (!TextUtils.isEmpty(referrer)) {
            Bundle u = new Bundle();
            u.putString("_ffr", referrer);
            ((MainThreadHandlerHolder) value).getRecorder().logEvent(startTime, u, "auto", "_ssr");
         }
      }

   }

   /**
    * The segment just before the found index is the last one starting at or before positionUs. Its
    * items are returned unless it has a set end that positionUs has reached. With [0,100) and
    * [200,unset): position 150 finds segment 0, whose end 100 is passed, so the result is empty;
    * position 250 finds segment 1 with no end and returns its items.
    */
   @Override
   public final ReadOnlyList getTrackAt(long positionUs) {
      int groupIndex = this.findIndexBefore(positionUs);
      if (groupIndex == 0) {
         return ReadOnlyList.empty();
      } else {
         TimeWindow segment = (TimeWindow) ((ArrayList)this.value).get(groupIndex - 1);
         long segmentEnd = segment.endTimeUs;
         // -9223372036854775807L marks an unset time
         return segmentEnd != -9223372036854775807L && positionUs >= segmentEnd ? ReadOnlyList.empty() : segment.items;
      }
   }

   @Override
   public final void onStateChanged(PlaybackController player) {
      TrackState trackProvider = (TrackState)this.value;
      trackProvider.listener.onContinueLoadingRequested(trackProvider);
   }

   /**
    * Returns true only when it calls b on the view, which requires m(view) to hold and h(view) not
    * to equal 2.
    */
   @Override
   public final boolean tryCloseDrawer(View drawerGravity) {
      ((DrawerLayout) value).getClass();
      if (DrawerLayout.m(drawerGravity) && ((DrawerLayout) value).h(drawerGravity) != 2) {
         ((DrawerLayout) value).b(drawerGravity);
         return true;
      } else {
         return false;
      }
   }

   @Override
   public final void clear() {
      ((ArrayList)this.value).clear();
   }

   /**
    * A MenuItemView's root menu is closed with false before the change is forwarded; without a
    * host listener nothing is forwarded.
    */
   @Override
   public final void onNavigationChanged(MenuModel first, boolean second) {
      if (first instanceof MenuItemView) {
         first.getRootMenu().close(false);
      }

      NavigationListener navigationListener = ((NavigationHost) value).listener;
      if (navigationListener != null) {
         navigationListener.onNavigationChanged(first, second);
      }

   }

   /**
    * Gives the next time after positionUs at which the active segment set changes, or
    * Long.MIN_VALUE when there is none. With [0,100) and [200,unset): position 50 gives 100,
    * position 150 gives 200 because segment 0 already ended, and position 250 gives Long.MIN_VALUE
    * because the last segment has no end.
    */
   @Override
   public final long getNextBoundary(long positionUs) {
      if (((ArrayList)this.value).isEmpty()) {
         return Long.MIN_VALUE;
      } else if (positionUs < ((TimeWindow)((ArrayList)this.value).get(0)).startTimeUs) {
         return ((TimeWindow)((ArrayList)this.value).get(0)).startTimeUs;
      } else {
         for(int i = 1; i < ((ArrayList)this.value).size(); ++i) {
            TimeWindow segment = (TimeWindow)((ArrayList)this.value).get(i);
            if (positionUs < segment.startTimeUs) {
               long segmentEnd = ((TimeWindow)((ArrayList)this.value).get(i - 1)).endTimeUs;
               long segmentStart = segment.startTimeUs;
               // The previous segment's end wins only if it is set, still ahead of positionUs and
               // before the next start; otherwise the next start is the nearer change.
               return segmentEnd == -9223372036854775807L || segmentEnd <= positionUs || segmentEnd >= segmentStart ? segmentStart : segmentEnd;
            }
         }

         TimeWindow lastSegment = (TimeWindow) ListUtils.last((ArrayList)this.value);
         long lastSegmentEnd = lastSegment.endTimeUs;
         return lastSegmentEnd != -9223372036854775807L && positionUs < lastSegmentEnd ? lastSegmentEnd : Long.MIN_VALUE;
      }
   }

   /**
    * Reads from the argument, not from value, so this role needs no particular value.
    */
   @Override
   public final int getPriority(Object slot) {
      return ((SlotState) slot).priority;
   }

   @Override
   public final boolean isFlagSet(Object slot) {
      return ((SlotState) slot).flag;
   }

   /**
    * getClass throws NullPointerException when value is null; otherwise the method always reports
    * the item as not handled.
    */
   @Override
   public final boolean onMenuItemSelected(MenuModel menu, MenuItem item) {
      ((Toolbar) value).getClass();
      return false;
   }

   /**
    * ensureDecor runs first so the session exists if it can. The result is false with no session,
    * and otherwise reflects bit value 4 of displayOptions.
    */
   @Override
   public final boolean isHomeAsUpEnabled() {
      ToolbarHost hostActivity = (ToolbarHost) this.value;
      hostActivity.ensureDecor();
      ToolbarSession delegate = hostActivity.session;
      return delegate != null && (((ToolbarDecorator) delegate.decorator).displayOptions & 4) != 0;
   }

   /**
    * The styled attributes are recycled only after the drawable has been read from them.
    */
   @Override
   public final Drawable getHomeAsUpIndicator() {
      Context context = this.getContext();
      int[] attrs = new int[]{ThemeAttrs.homeAsUpIndicator};
      ThemeAttributes wrapped = new ThemeAttributes(context, context.obtainStyledAttributes(null, attrs));
      Drawable result = wrapped.getDrawable(0);
      wrapped.recycle();
      return result;
   }

   /**
    * Never returns normally: if failWith returns, throw null raises a NullPointerException.
    */
   @Override
   public final void fail(Object result) {
      StringFormats.failWith(result);
      throw null;
   }

   /**
    * Requires a set start time. The method scans from the end and inserts after the last segment
    * whose start is less than or equal to the new start, so equal starts keep arrival order. It
    * returns whether the new segment covers the playback position with no later-starting segment
    * also at or before it. With starts [0,300], inserting start 100 with no end at playback 350
    * gives false because 300 <= 350; at playback 200 it gives true.
    */
   @Override
   public final boolean insertSegment(TimeWindow segment, long playbackPositionUs) {
      long segmentStartTimeUs = segment.startTimeUs;
      StateChecks.checkState(segmentStartTimeUs != -9223372036854775807L);
      boolean segmentContainsPlaybackPosition = segmentStartTimeUs <= playbackPositionUs && (segment.endTimeUs == -9223372036854775807L || playbackPositionUs < segment.endTimeUs);

      for(int i = ((ArrayList)this.value).size() - 1; i >= 0; --i) {
         if (segmentStartTimeUs >= ((TimeWindow)((ArrayList)this.value).get(i)).startTimeUs) {
            ((ArrayList)this.value).add(i + 1, segment);
            return segmentContainsPlaybackPosition;
         }

         if (((TimeWindow)((ArrayList)this.value).get(i)).startTimeUs <= playbackPositionUs) {
            segmentContainsPlaybackPosition = false;
         }
      }

      ((ArrayList)this.value).add(0, segment);
      return segmentContainsPlaybackPosition;
   }

   /**
    * Copies the collection into a new ArrayList, so later changes to value do not reach the
    * completed result; the elements themselves are shared.
    */
   @Override
   public final Object snapshot(Invocation mutator) {
      ArrayList list = new ArrayList<>();
      list.addAll((Collection)this.value);
      return Results.completed(list);
   }

   /**
    * ensureDecor runs first. Resource id 0 clears the navigation description, and any other id
    * loads its string from the toolbar's context before the description is refreshed; with no
    * session nothing changes.
    */
   @Override
   public final void setSubtitleResId(int resId) {
      ToolbarHost host = (ToolbarHost) this.value;
      host.ensureDecor();
      ToolbarSession delegate = host.session;
      if (delegate != null) {
         ToolbarDecorator decorator = (ToolbarDecorator) delegate.decorator;
         decorator.navigationDescription = resId == 0 ? null : decorator.toolbar.getContext().getString(resId);
         decorator.updateNavigationDescription();
      }

   }

   /**
    * The parameter named value shadows the field. Like fail, the method ends with a
    * NullPointerException if rejectWith returns.
    */
   @Override
   public final void rejectValue(Object value) {
      StringFormats.rejectWith(value);
      throw null;
   }

   @Override
   public final Context getContext() {
      return ((ToolbarHost) value).getThemedContext();
   }

   /**
    * Returns the latest boundary at or before positionUs, or the unset marker when the list is
    * empty or positionUs is before the first start. With [0,100) and [200,unset): position 50
    * gives 0, position 150 gives 100, which is segment 0's end, and positions 200 and 250 both
    * give 200.
    */
   @Override
   public final long getSegmentEnd(long positionUs) {
      if (!((ArrayList)this.value).isEmpty() && positionUs >= ((TimeWindow)((ArrayList)this.value).get(0)).startTimeUs) {
         for(int i = 1; i < ((ArrayList)this.value).size(); ++i) {
            long segmentStart = ((TimeWindow)((ArrayList)this.value).get(i)).startTimeUs;
            if (positionUs == segmentStart) {
               return segmentStart;
            }

            if (positionUs < segmentStart) {
               TimeWindow segment = (TimeWindow)((ArrayList)this.value).get(i - 1);
               long segmentEnd = segment.endTimeUs;
               return segmentEnd == -9223372036854775807L || segmentEnd > positionUs ? segment.startTimeUs : segmentEnd;
            }
         }

         TimeWindow lastSegment = (TimeWindow) ListUtils.last((ArrayList)this.value);
         long lastSegmentEnd = lastSegment.endTimeUs;
         return lastSegmentEnd == -9223372036854775807L || positionUs < lastSegmentEnd ? lastSegment.startTimeUs : lastSegmentEnd;
      }

      return -9223372036854775807L;
   }

   /**
    * An icon is shown only when bit value 4 of displayOptions is set; a null navIcon then falls
    * back to defaultNavigationIcon. Title resource 0 clears the description, the same way as in
    * setSubtitleResId.
    */
   @Override
   public final void setNavigationIconAndTitle(FormatIcon navIcon, int navCloseTitleResId) {
      ToolbarHost host = (ToolbarHost) this.value;
      host.ensureDecor();
      ToolbarSession delegate = host.session;
      if (delegate != null) {
         ToolbarDecorator decorator = (ToolbarDecorator) delegate.decorator;
         decorator.navigationIcon = navIcon;
         Toolbar toolbar = decorator.toolbar;
         if ((decorator.displayOptions & 4) != 0) {
            toolbar.setNavigationIcon(navIcon == null ? decorator.defaultNavigationIcon : navIcon);
         } else {
            toolbar.setNavigationIcon(null);
         }

         ToolbarDecorator current = (ToolbarDecorator) delegate.decorator;
         current.navigationDescription = navCloseTitleResId != 0 ? current.toolbar.getContext().getString(navCloseTitleResId) : null;
         current.updateNavigationDescription();
      }

   }

   /**
    * Unless e.b0 exists and its overflow is showing, every listener in o0.s gets onMenuClosed.
    * Iterating a CopyOnWriteArrayList walks a snapshot, so listeners can change during the loop
    * without a ConcurrentModificationException.
    */
   @Override
   public final void collapseActionView(MenuModel menu) {
      NavigationHost navController = ((Toolbar) value).e.b0;
      if (navController == null || !navController.isOverflowShowing()) {
         for (ToolbarListener listener : (CopyOnWriteArrayList<ToolbarListener>) ((Toolbar) value).o0.s) {
            listener.target.onMenuClosed();
         }
      }

      ((Toolbar) value).getClass();
   }

   /**
    * Only kind 29 delegates to the wrapped Field; other kinds use Object's default text.
    */
   @Override
   public final String toString() {
      switch (this.kind) {
         case 29 -> {
            return ((Field)this.value).toString();
         }
         default -> {
            return super.toString();
         }
      }

   }

   /**
    * A Set ignores a file that was already added. The active flag is cleared only when
    * progressListener is false and is never set back to true here.
    */
   @Override
   public final void markFileForUpload(UploadRequest uploader, File file, boolean progressListener) {
      ((Set) ((UploadTracker) value).files).add(file);
      if (!progressListener) {
         ((AtomicBoolean) ((UploadTracker) value).active).set(false);
      }

   }

   /**
    * Removes every segment starting at or before positionUs, including one still active. With
    * starts [0,100,200] and position 150, the first two go. subList().clear() removes the whole
    * range in one shift.
    */
   @Override
   public final void discardBefore(long positionUs) {
      int groupIndex = this.findIndexBefore(positionUs);
      if (groupIndex > 0) {
         ((ArrayList)this.value).subList(0, groupIndex).clear();
      }

   }

   /**
    * Navigating to the host's own menu is refused. Otherwise the answer comes from the host
    * listener, and is false when there is none.
    */
   @Override
   public final boolean canNavigateTo(MenuModel menu) {
      if (menu == ((NavigationHost) value).menu) {
         return false;
      }

      ((MenuItemView) menu).item.getClass();
      NavigationListener navigationListener = ((NavigationHost) value).listener;
      return navigationListener != null && navigationListener.canNavigateTo(menu);
   }

   /**
    * Follows the missing-properties pattern: a null list throws IllegalStateException with
    * "Missing required properties: rolloutAssignments", and a non-null list is wrapped as is.
    */
   public final RolloutAssignments build() {
      String impl = "";
      if (((List) value) == null) {
         impl = impl + " rolloutAssignments";
      }

      if (!impl.isEmpty()) {
         throw new IllegalStateException("Missing required properties:".concat(impl));
      } else {
         return new RolloutAssignments((List) value);
      }
   }

   /**
    * A null Context fails before anything is built. Order matters because each factory takes
    * earlier results: the dispatcher comes first, then lifecycle and settings, then resources,
    * which needs settings, and then the graph and session factories, which reuse resources in
    * several argument slots.
    */
   public final ResourceHolder buildComponent() {
      Context context = (Context) this.value;
      if (context == null) {
         throw new IllegalStateException(Context.class.getCanonicalName() + " must be set");
      }
      ResourceHolder holder = new ResourceHolder();
      holder.appContext = ScopedProviders.of(CoreKeys.EXECUTOR);
      if (context == null) {
         throw new NullPointerException("instance cannot be null");
      }
      Dispatcher dispatcher = new Dispatcher(context);
      holder.dispatcher = dispatcher;
      Key wallTime = TimeKeys.WALL_TIME;
      Key clock = CoreKeys.CLOCK;
      ProviderFactory fp = new ProviderFactory(dispatcher, wallTime, clock, 0);
      holder.lifecycle = ScopedProviders.of(new SingletonFactory(dispatcher, fp));
      Dispatcher settingsDispatcher = holder.dispatcher;
      holder.settings = new ProviderFactory(settingsDispatcher, StateChecks.STORE, Results.SCHEMA, 1);
      ValueProvider blockingExecutor = ScopedProviders.of(new FactoryHolder(settingsDispatcher, 1));
      ProviderFactory fp1 = holder.settings;
      ValueProvider resources = ScopedProviders.of(new ServiceFactory(wallTime, clock, TimeKeys.UPTIME, fp1, blockingExecutor, 2));
      holder.resourceProvider = resources;
      FactoryHolder s4 = new FactoryHolder(wallTime, 0);
      Dispatcher graphDispatcher = holder.dispatcher;
      GraphFactory graph = new GraphFactory(graphDispatcher, resources, s4, clock, 0);
      ValueProvider appContext = holder.appContext;
      ValueProvider lifecycle = holder.lifecycle;
      ServiceFactory c = new ServiceFactory(appContext, lifecycle, graph, resources, resources, 1);
      DbCoordinatorFactory queue = new DbCoordinatorFactory(graphDispatcher, lifecycle, resources, graph, appContext, resources, resources);
      GraphFactory d = new GraphFactory(appContext, resources, graph, resources, 1);
      holder.sessionProvider = ScopedProviders.of(new ServiceFactory(wallTime, clock, c, queue, d, 0));
      return holder;
   }

   /**
    * Copies the name, start time, duration, counters, attributes and sessions of the Trace in
    * value. Each subtrace is converted recursively through a new kind-28 holder, so nested traces
    * become nested protos.
    */
   public final TraceProto toTraceProto() {
      TraceBuilder s = TraceProto.newBuilder();
      s.setName(((Trace) value).I);
      s.setStartTime(((Trace) value).P.e);
      s.setDuration(((Trace) value).P.b(((Trace) value).Q));

      for(Counter counter : (Collection<Counter>) ((Trace) value).J.values()) {
         s.putCounter(counter.k.get(), counter.e);
      }

      ArrayList allTraces = ((Trace) value).M;
      if (!allTraces.isEmpty()) {
         for (Trace trace : (ArrayList<Trace>) allTraces) {
            s.addSubtrace(new TaggedHolder(trace, 28).toTraceProto());
         }
      }

      Map<String, String> attrs = ((Trace) value).getAttributes();
      // copyOnWrite is called before each direct change to s.instance.
      s.copyOnWrite();
      TraceProto.mutableAttributes((TraceProto) s.instance).putAll(attrs);
      Trace owner = (Trace) value;
      List perfSession;
      // The session list is copied under its lock, skipping nulls, so concurrent additions cannot
      // disturb the loop. The copy is made unmodifiable before conversion.
      synchronized(owner.L) {
         ArrayList ssList = new ArrayList<>();

         for (PerfSession session : (List<PerfSession>) owner.L) {
            if (session != null) {
               ssList.add(session);
            }
         }

         perfSession = Collections.unmodifiableList(ssList);
      }

      // Sessions are added to the builder only when PerfSession.b returns a non-null array.
      PerfSessionProto[] perfSessionsArray = PerfSession.b(perfSession);
      if (perfSessionsArray != null) {
         List perfSessions = Arrays.asList(perfSessionsArray);
         s.copyOnWrite();
         TraceProto.addAllSessions((TraceProto) s.instance, (List) perfSessions);
      }

      return (TraceProto) s.build();
   }

   /**
    * Kind 27 and kind 16 leave value null, 14 gets an empty segment list, and 15 gets a 10-byte
    * Packet, enough for the ID3 header peek. Any other code gets a TraceLogger for the datagram
    * methods.
    */
   public TaggedHolder(int kind) {
      this.kind = kind;
      if (kind != 27) {
         switch (kind) {
            case 14:
               value = new ArrayList<>();
               return;
            case 15:
               value = new Packet(10);
               return;
            case 16:
               return;
            default:
               value = TraceLoggers.forClass(TaggedHolder.class);
               return;
         }
      }
   }

   /**
    * setAllowedCapturePolicy exists only from API 29 and setSpatializationBehavior only from API
    * 32, so each wrapper is called only after its SDK check and older devices skip those settings.
    */
   public TaggedHolder(PlaybackSettings settings) {
      kind = 11;
      AudioAttributes.Builder builder = new AudioAttributes.Builder().setContentType(settings.contentType).setFlags(settings.flags)
              .setUsage(settings.usage);
      int sdkInt = Platform.SDK_INT;
      if (sdkInt >= 29) {
         AudioAttributesApi29.setAllowedCapturePolicy(builder, settings.capturePolicy);
      }
      if (sdkInt >= 32) {
         AudioAttributesApi32.setSpatializationBehavior(builder, settings.spatialization);
      }
      value = builder.build();
   }

   public TaggedHolder(Field field) {
      kind = 29;
      Objects.requireNonNull(field);
      this.value = field;
   }

   /**
    * WindowInsetsController exists only from API 30, so older versions get InsetsControllerBase
    * instead.
    */
   public TaggedHolder(View view) {
      kind = 7;
      if (Build.VERSION.SDK_INT >= 30) {
         InsetsControllerApi30 controller = new InsetsControllerApi30(view);
         controller.hostView = view;
         value = controller;
      } else {
         value = new InsetsControllerBase(view);
      }
   }

   /**
    * Wraps an existing controller with no host view, which differs from the View constructor's API
    * 30 path.
    */
   public TaggedHolder(WindowInsetsController insetsController) {
      kind = 7;
      InsetsControllerApi30 controller = new InsetsControllerApi30(null);
      controller.controller = insetsController;
      value = controller;
   }

   public TaggedHolder() {
      this(16);
   }

   /**
    * Forces big-endian order on the caller's buffer, which every later read through it also sees,
    * readUnsignedInt included.
    */
   public TaggedHolder(ByteBuffer buffer) {
      kind = 10;
      this.value = buffer;
      buffer.order(ByteOrder.BIG_ENDIAN);
   }

   public TaggedHolder(TrackState state) {
      this(state, 13);
   }

   public TaggedHolder(SourceHandle source) {
      this(source, 12);
   }

   /**
    * Clamping leaves 0.1 and 0.6 unchanged because both lie within 0 to 1. value stays null, so
    * only kind 23 records this use.
    */
   public TaggedHolder(SwipeDismissBehavior behavior) {
      kind = 23;
      behavior.g = Math.min(Math.max(0.0F, 0.1F), 1.0F);
      behavior.h = Math.min(Math.max(0.0F, 0.6F), 1.0F);
      behavior.e = 0;
   }
}
