package standin;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the native document-processing runtime (the Java half of stubs/native/jcomod.c).
 * It does no document work. It hands out handles, keeps each handle's properties and echoes them
 * back (device data values per CWRPrintDeviceDataProperty name, as a printer driver keeps them),
 * runs the handle's last CWRFunction when CWRExecute is set or read, answers the version,
 * version text and error functions, logs one line per job function run to standard error, passes
 * each input stream through to the output stream of the same name, and plays back the host script
 * named by the system property {@value #SCRIPT_PROPERTY} or the environment variable
 * {@value #SCRIPT_ENV}.
 *
 * <p>Host script, one instruction a line ('#' starts a comment, "double quotes" keep spaces,
 * \0 \n \t \\ \" are escapes):
 * <pre>
 * set      &lt;RawProperty&gt; &lt;value&gt;             a server-side value, e.g. set CPRPrinterAvailable "HP|lp0"
 * result   &lt;Function&gt; &lt;value&gt;                what the function answers when it runs through CWRExecute
 * fail     &lt;Function&gt; &lt;code&gt; &lt;text&gt;          the next run of the function fails with that error
 * callback &lt;ActiveName&gt; &lt;Function&gt; [args]    raised on each job function run while ActiveName is active
 * </pre>
 * Values and callback arguments that are whole numbers go out as 8-byte ints, {k=v;k2=v2} as a
 * key\0value\0 block, anything else as a string.
 */
public final class JComodRuntime
{
	public static final String SCRIPT_PROPERTY = "jcomod.standin.script";
	public static final String SCRIPT_ENV = "JCOMOD_STANDIN_SCRIPT";
	public static final int VERSION = 0x05020000;
	public static final String VERSION_TEXT = "jcomod stand-in 5.2 (no document processing)";
	private static final String DEVICE_DATA_PROPERTY = "CWRPrintDeviceDataProperty", DEVICE_DATA_VALUE = "CWRPrintDeviceDataValue";

	private static final class Handle
	{
		final long id, queue;
		final Map<String, Object> props = new LinkedHashMap<String, Object>();
		final Map<String, Object> deviceData = new HashMap<String, Object>();
		final Set<String> callbacks = new LinkedHashSet<String>();
		final Map<String, ByteArrayOutputStream> input = new LinkedHashMap<String, ByteArrayOutputStream>();
		final Map<String, Deque<byte[]>> output = new HashMap<String, Deque<byte[]>>();
		String function = "";
		long error = 0;
		String errorText = "";

		Handle(long id, long queue) { this.id = id; this.queue = queue; }
	}

	private static final Map<Long, Handle> handles = new HashMap<Long, Handle>();
	private static final Map<Long, String> queues = new HashMap<Long, String>();
	private static long nextHandle = 1, nextQueue = 1;

	private static String scriptKey;
	private static final Map<String, Object> presets = new HashMap<String, Object>();
	private static final Map<String, Object> results = new HashMap<String, Object>();
	private static final Map<String, Object[]> failures = new HashMap<String, Object[]>();
	private static final List<Object[]> raised = new ArrayList<Object[]>();

	private JComodRuntime() {}

	/** Hands the arguments to OfficeStub.callback (implemented in stubs/native/jcomod.c). */
	private static native boolean callback(byte[][] args);

	public static synchronized long createQueue()
	{
		long queue = nextQueue++;
		queues.put(queue, "/jcomod-standin-" + ProcessHandle.current().pid() + "-" + queue);
		return queue;
	}

	public static synchronized String getQueueName(long queue)
	{
		String name = queues.get(queue);
		return name == null ? "" : name;
	}

	/** One request of OfficeStub: [0] operation, [1] handle, [2] job, [3] raw name, [4] value. */
	public static boolean execute(long queue, byte[][] message)
	{
		String op = new String(message[0]);
		long id = toLong(message[1]);
		Handle h;
		synchronized (JComodRuntime.class)
		{
			if (op.equals("getNewHandle"))
			{
				h = new Handle(nextHandle++, queue);
				handles.put(h.id, h);
				message[3] = longBytes(h.id);
				return true;
			}
			if (op.equals("releaseHandle"))
				return handles.remove(id) != null;
			h = handles.get(id);
		}
		if (h == null || message.length < 5)
			return false;
		String job = new String(message[2]);
		String name = new String(message[3]);
		if (op.startsWith("set"))
		{
			Object value = op.equals("setStringProperty") || op.equals("setByteArrayProperty") ? message[4] : (Object) toLong(message[4]);
			if (name.equals("CWRExecute"))
				run(h, job);
			else
				store(h, name, value);
			return true;
		}
		Object value = name.equals("CWRExecute") ? run(h, job) : read(h, name);
		if (op.equals("getStringProperty"))
			message[4] = value instanceof Long ? String.valueOf(value).getBytes() : bytes(value);
		else
			message[4] = op.equals("getByteArrayProperty") ? bytes(value) : longBytes(number(value));
		return true;
	}

	private static synchronized void store(Handle h, String name, Object value)
	{
		String text = value instanceof byte[] ? new String((byte[]) value) : String.valueOf(value);
		if (name.endsWith("DeactivateCallback"))
			h.callbacks.remove(text);
		else if (name.endsWith("ActivateCallback"))
			h.callbacks.add(text);
		if (name.equals("CWRFunction"))
			h.function = text;
		int stream = name.indexOf("StreamData.");
		if (stream >= 0 && value instanceof byte[])
		{
			// a chunk: 4-byte big-endian length, then the data
			byte[] chunk = (byte[]) value;
			int length = chunk.length < 4 ? 0 : (int) toLong(Arrays.copyOf(chunk, 4));
			String sName = name.substring(stream + "StreamData.".length());
			if (!h.input.containsKey(sName))
				h.input.put(sName, new ByteArrayOutputStream());
			h.input.get(sName).write(chunk, 4, Math.max(0, Math.min(length, chunk.length - 4)));
			return;
		}
		if (name.equals(DEVICE_DATA_VALUE))
			h.deviceData.put(show(h.props.get(DEVICE_DATA_PROPERTY)), value);
		h.props.put(name, value);
	}

	private static synchronized Object read(Handle h, String name)
	{
		int stream = name.indexOf("StreamData.");
		if (stream >= 0)
		{
			// the next chunk of the output stream of that name, empty when there is no more
			Deque<byte[]> chunks = h.output.get(name.substring(stream + "StreamData.".length()));
			return chunks == null || chunks.isEmpty() ? new byte[0] : chunks.poll();
		}
		if (name.equals(DEVICE_DATA_VALUE))
			return h.deviceData.getOrDefault(show(h.props.get(DEVICE_DATA_PROPERTY)), "");
		loadScript();
		return h.props.containsKey(name) ? h.props.get(name) : presets.get(name);
	}

	/** Runs the handle's current function and returns its result. */
	private static Object run(Handle h, String job)
	{
		List<byte[][]> pending = new ArrayList<byte[][]>();
		Object result;
		synchronized (JComodRuntime.class)
		{
			String f = h.function;
			if (f.endsWith("GetVersion"))
				return (long) VERSION;
			if (f.endsWith("GetVersionText"))
				return VERSION_TEXT;
			if (f.endsWith("GetErrorText") || f.endsWith("GetLastErrorText"))
				return h.errorText;
			if (f.endsWith("GetError") || f.endsWith("GetLastError"))
				return h.error;

			loadScript();
			StringBuilder line = new StringBuilder("[jcomod stand-in] ").append(job).append(' ').append(f).append(" handle=").append(h.id);
			for (Map.Entry<String, Object> e : h.props.entrySet())
				line.append(' ').append(e.getKey()).append('=').append(show(e.getValue()));
			System.err.println(line);

			Object[] failure = failures.remove(f);
			h.error = failure == null ? 0 : (Long) failure[0];
			h.errorText = failure == null ? "" : (String) failure[1];
			for (Map.Entry<String, ByteArrayOutputStream> e : h.input.entrySet())
			{
				Deque<byte[]> chunks = new ArrayDeque<byte[]>();
				byte[] data = e.getValue().toByteArray();
				for (int pos = 0; pos < data.length; pos += 65532)
				{
					int length = Math.min(65532, data.length - pos);
					byte[] chunk = new byte[length + 4];
					System.arraycopy(longBytes(length), 4, chunk, 0, 4);
					System.arraycopy(data, pos, chunk, 4, length);
					chunks.add(chunk);
				}
				h.output.put(e.getKey(), chunks);
			}
			h.input.clear();
			long userdata = 0;
			for (Map.Entry<String, Object> e : h.props.entrySet())
				if (e.getKey().endsWith("CallbackUserdata"))
					userdata = number(e.getValue());
			for (Object[] cb : raised)
				if (h.callbacks.contains(cb[0]))
				{
					List<?> args = (List<?>) cb[2];
					byte[][] data = new byte[5 + args.size()][];
					data[0] = longBytes(h.queue);
					data[1] = longBytes(h.id);
					data[2] = ((String) cb[1]).getBytes();
					data[3] = longBytes(userdata);
					data[4] = longBytes(0);
					for (int i = 0; i < args.size(); i++)
						data[5 + i] = bytes(args.get(i));
					pending.add(data);
				}
			result = results.get(f);
		}
		// callbacks run outside the lock, so a listener may call the runtime again
		for (byte[][] data : pending)
		{
			byte[][] sent = data.clone();
			boolean ok = callback(data);
			StringBuilder line = new StringBuilder("[jcomod stand-in] callback ").append(new String(sent[2]))
				.append(" returned ").append(ok).append(" reply=").append(toLong(data[4]));
			for (int i = 5; i < data.length; i++)
				if (data[i] != sent[i])
					line.append(" arg").append(i - 5).append('=').append(show(data[i]));
			System.err.println(line);
		}
		return result;
	}

	/** (Re)reads the host script when its name or its file has changed. */
	private static void loadScript()
	{
		String path = System.getProperty(SCRIPT_PROPERTY, System.getenv(SCRIPT_ENV));
		File file = path == null ? null : new File(path);
		String key = file == null ? null : path + "@" + file.lastModified() + "@" + file.length();
		if (key == null ? scriptKey == null : key.equals(scriptKey))
			return;
		scriptKey = key;
		presets.clear();
		results.clear();
		failures.clear();
		raised.clear();
		if (file == null)
			return;
		try
		{
			for (String text : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8))
			{
				List<Object> t = tokens(text);
				if (t.isEmpty())
					continue;
				String cmd = String.valueOf(t.get(0));
				if (cmd.equals("set") && t.size() == 3)
					presets.put(String.valueOf(t.get(1)), t.get(2));
				else if (cmd.equals("result") && t.size() == 3)
					results.put(String.valueOf(t.get(1)), t.get(2));
				else if (cmd.equals("fail") && t.size() >= 3)
					failures.put(String.valueOf(t.get(1)), new Object[] {number(t.get(2)), t.size() > 3 ? String.valueOf(t.get(3)) : ""});
				else if (cmd.equals("callback") && t.size() >= 3)
					raised.add(new Object[] {String.valueOf(t.get(1)), String.valueOf(t.get(2)), t.subList(3, t.size())});
				else
					System.err.println("[jcomod stand-in] host script: line not understood: " + text);
			}
		}
		catch (IOException e)
		{
			System.err.println("[jcomod stand-in] host script not readable: " + e);
		}
	}

	/** Splits a script line: whole numbers become Long, {k=v;...} a key\0value\0 block, the rest strings. */
	private static List<Object> tokens(String text)
	{
		List<Object> list = new ArrayList<Object>();
		StringBuilder sb = null;
		boolean quoted = false, wasQuoted = false;
		for (int i = 0; i <= text.length(); i++)
		{
			char c = i < text.length() ? text.charAt(i) : ' ';
			if (!quoted && (Character.isWhitespace(c) || c == '#'))
			{
				if (sb != null)
					list.add(token(sb.toString(), wasQuoted));
				sb = null;
				if (c == '#')
					break;
				continue;
			}
			if (sb == null)
			{
				sb = new StringBuilder();
				wasQuoted = false;
			}
			if (c == '"')
			{
				quoted = !quoted;
				wasQuoted = true;
			}
			else if (c == '\\' && i + 1 < text.length())
			{
				char e = text.charAt(++i);
				sb.append(e == '0' ? '\0' : e == 'n' ? '\n' : e == 't' ? '\t' : e);
			}
			else
				sb.append(c);
		}
		return list;
	}

	private static Object token(String s, boolean quoted)
	{
		if (!quoted && s.matches("-?\\d+"))
			return Long.valueOf(s);
		if (s.startsWith("{") && s.endsWith("}"))
		{
			StringBuilder block = new StringBuilder();
			for (String pair : s.substring(1, s.length() - 1).split(";"))
				if (pair.contains("="))
					block.append(pair, 0, pair.indexOf('=')).append('\0').append(pair.substring(pair.indexOf('=') + 1)).append('\0');
			return block.toString();
		}
		return s;
	}

	private static long number(Object value)
	{
		if (value instanceof Long)
			return (Long) value;
		String s = value instanceof byte[] ? new String((byte[]) value) : value == null ? "" : value.toString();
		try
		{
			return Long.parseLong(s.trim());
		}
		catch (NumberFormatException e)
		{
			return 0;
		}
	}

	private static byte[] bytes(Object value)
	{
		if (value instanceof byte[])
			return (byte[]) value;
		if (value instanceof Long)
			return longBytes((Long) value);
		return value == null ? new byte[0] : value.toString().getBytes();
	}

	private static String show(Object value)
	{
		if (!(value instanceof byte[]))
			return String.valueOf(value);
		byte[] b = (byte[]) value;
		return (b.length == 8 && b[0] == 0 && b[1] == 0 ? String.valueOf(toLong(b)) : new String(b)).replace('\0', '|');
	}

	private static long toLong(byte[] b)
	{
		long v = 0;
		if (b != null)
			for (byte x : b)
				v = (v << 8) | (x & 0xFF);
		return b != null && b.length == 4 ? (int) v : v;
	}

	private static byte[] longBytes(long v)
	{
		byte[] b = new byte[8];
		for (int i = 7; i >= 0; i--, v >>= 8)
			b[i] = (byte) v;
		return b;
	}
}
