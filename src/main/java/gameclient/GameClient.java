/*
 * Runs the client as one main-thread loop: main builds the window, opens the session, loads
 * settings and cache, runs any tools, then ticks every 20 ms until the window goes away. AWT
 * listeners only queue clicks and keys, or pass clicks to the loading screen while one is set.
 * Each tick drains server packets, takes one click, drains the keys, redraws and sends the
 * outgoing buffer. All drawing goes into an int array backing a BufferedImage, which is copied to
 * the canvas at the end of each frame. Widget views, ItemPanel and the open ClientWidget menu
 * share the open interface and the offer widgets through static state.
 */
package gameclient;

import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Window;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.awt.image.DataBufferInt;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.URL;
import java.net.URLConnection;
import java.nio.file.Files;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.swing.JFrame;

// The client window: loads the cache, then draws the game view from the pixel raster every frame.
public final class GameClient extends JFrame implements Loader {
    private static final long serialVersionUID = 1L;
    /**
     * The menu shown in the chat area instead of messages, null when none is open; menus set it to
     * null to close themselves.
     */
    public static ClientWidget activeMenu;
    /**
     * View id drawn in the sidebar and searched for clicked shortcut widgets.
     */
    static final int SIDEBAR_VIEW = 1151;
    /**
     * Passed to Sprite.initialize once the index stores exist.
     */
    static final int SPRITE_CAPACITY = 65536;
    /**
     * Set by the constructor; getInstance gives null before that.
     */
    private static GameClient instance;
    public final int width = 765;
    public final int height = 503;
    public int windowMode;
    public boolean settingsDisabled;
    public int mouseX = -1;
    public int mouseY = -1;
    // the button clicked this frame: 0 left, 1 middle, 2 right; -1 for none
    public int clickState = -1;
    public final FontRenderer[] fonts = new FontRenderer[4];
    public FontRenderer titleFont;
    public FontRenderer textFont;
    public FontRenderer chat;
    /**
     * One IndexStore per index, all sharing the same store.dat file; request reads from them.
     */
    public final IndexStore[] indexStores = new IndexStore[6];
    /**
     * Outgoing packet bytes: ClientWidget.choose appends to it and tick hands it to the session
     * each frame. It starts at 5000 bytes and grows.
     */
    public final ByteReader outgoing = new ByteReader(new byte[5000]);
    public final NumberFormat numberFormat = NumberFormat.getIntegerInstance();
    public final TabPanel tabPanel = new TabPanel();
    // member access: only the game server grants it, and its stand-in never does
    boolean access;
    private Session session;
    private final Canvas canvas = new Canvas();
    private final BufferedImage rasterImage = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
    /**
     * Backs rasterImage directly, so every write here shows when the image is drawn to the canvas.
     */
    private final int[] raster = ((DataBufferInt) rasterImage.getRaster().getDataBuffer()).getData();
    /**
     * While set, mouse presses go to it instead of the click queue; it is volatile because the AWT
     * event thread reads it.
     */
    private volatile LoadingScreen loadingScreen;
    /**
     * Interface whose widgets are drawn in the game view and receive clicks; -1 until a packet or
     * button sets one.
     */
    int openInterface = -1;
    /**
     * Widget index of the offer that detail widgets show; offers sit at 51560 plus the slot number
     * from OFFER packets.
     */
    private int detailOffer = 51560;
    /**
     * Grows without limit; drawFrame shows only the last ten.
     */
    private final List<String> messages = new ArrayList<>();
    private String status = "";
    /**
     * Concurrent queues, because AWT listeners add on the event thread while tick polls on the
     * main thread.
     */
    private final Queue<int[]> clicks = new ConcurrentLinkedQueue<>();
    private final Queue<int[]> keys = new ConcurrentLinkedQueue<>();

    GameClient() {
        super("Game client");
        // Set before anything else, so getInstance works as soon as construction starts.
        instance = this;
        // Hands the raster and its size to RuntimeFlags, whose fill and outline calls drawFrame
        // uses.
        RuntimeFlags.setTarget(raster, width, height);
        canvas.setPreferredSize(new Dimension(width, height));
        add(canvas);
        pack();
        setResizable(false);
        setLocationRelativeTo(null);
        // The close button is routed to close, so settings are saved before the exit.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent event) {
                close();
            }
        });
        MouseAdapter mouse = new MouseAdapter() {
            @Override
            public void mouseMoved(MouseEvent event) {
                mouseX = event.getX();
                mouseY = event.getY();
            }

            @Override
            public void mousePressed(MouseEvent event) {
                LoadingScreen screen = loadingScreen;
                if (screen != null) {
                    screen.onClick(event.getX(), event.getY(), event.getButton());
                } else {
                    // Stored as x, y, button; tick turns the button into clickState.
                    clicks.add(new int[] { event.getX(), event.getY(), event.getButton() });
                }
            }
        };
        canvas.addMouseListener(mouse);
        canvas.addMouseMotionListener(mouse);
        canvas.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent event) {
                // Both the code and the typed character are kept: handleKey uses the code for
                // commands and the character for text input.
                keys.add(new int[] { event.getKeyCode(), event.getKeyChar() });
            }
        });
        setVisible(true);
        canvas.requestFocus();
    }

    public static GameClient getInstance() {
        return instance;
    }

    public static void main(String[] args) throws IOException {
        GameClient client = new GameClient();
        try {
            // With no server the client still runs with session null, so tick skips packets and
            // sending.
            client.setSession(Session.open());
        } catch (IOException e) {
            System.err.println("no game server: " + e);
        }
        try {
            // The dialog gets the session, which may be null here.
            new ChoiceDialog(client.session);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            SettingsFile.loadSettings();
            client.applySettings();
        } catch (IOException | LinkageError e) {
            e.printStackTrace();
        }
        // An IOException from loading the cache ends main, since main declares it.
        client.loadCache();
        try {
            CacheChecker.checkCacheSize();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        // Tools run after the cache is loaded, then the frame loop takes over this thread.
        client.runTools(args);
        client.run();
    }

    private void applySettings() {
        windowMode = SettingsFile.windowMode;
        // Window mode 0 keeps the window fixed in size; any other mode lets it be resized.
        setResizable(windowMode != 0);
        if (SettingsFile.windowSize != null) {
            setSize(SettingsFile.windowSize);
        }
    }

    private void close() {
        try {
            SettingsFile.saveSettings();
        } catch (IOException | LinkageError e) {
            e.printStackTrace();
        }
        // Settings errors are only printed, so the window still closes and the process exits.
        dispose();
        System.exit(0);
    }

    /**
     * Reads the named file of the cache folder whole and wraps it as an IndexedArchive.
     */
    private static IndexedArchive archive(String name) throws IOException {
        return new IndexedArchive(Files.readAllBytes(new File(FileSystem.getCachePath() + name).toPath()));
    }

    // Reads the cache from the base folder while the loading screen shows the progress.
    void loadCache() throws IOException {
        ProgressScreen screen = new ProgressScreen();
        // Setting this routes mouse presses to the screen while loading runs.
        loadingScreen = screen;
        screen.prepareCanvas();
        screen.drawProgress(10, "fonts", false);
        // Fonts are loaded first because later steps, Widget.load among them, need them.
        IndexedArchive title = archive("title.arc");
        fonts[0] = new FontRenderer(false, "small", title);
        fonts[1] = new FontRenderer(false, "plain", title);
        fonts[2] = new FontRenderer(true, "bold", title);
        fonts[3] = new FontRenderer(true, "fancy", title);
        titleFont = fonts[2];
        textFont = fonts[1];
        chat = fonts[1];
        screen.drawProgress(30, "definitions", false);
        CacheDefinition.loadDefinitions(archive("cachedefs.arc"));
        Definition.load(archive("defs.arc"));
        screen.drawProgress(50, "items", false);
        SpriteCache.load(archive("items.arc"));
        screen.drawProgress(60, "sprites", false);
        SpriteBank.load(CacheState.outputFile);
        screen.drawProgress(70, "index stores", false);
        // All six index stores share one data file, each with its own store.idx file.
        RandomAccessFile data = new RandomAccessFile(FileSystem.getCachePath() + "store.dat", "rw");
        for (int index = 0; index < indexStores.length; index++) {
            indexStores[index] = new IndexStore(data, new RandomAccessFile(FileSystem.getCachePath() + "store.idx" + index, "rw"));
        }
        // Comes after the stores are created, since this client, whose request reads them, is
        // passed in here.
        Sprite.initialize(SPRITE_CAPACITY, this);
        screen.drawProgress(90, "views", false);
        // views.txt is a class-path resource next to GameClient; the try closes it after loading.
        try (InputStream views = GameClient.class.getResourceAsStream("views.txt")) {
            Widget.load(views, fonts);
        }
        ItemPanel.resetAll();
        screen.drawLoadingScreen();
        // Cleared only after the final screen is drawn; from then on clicks go to the queue.
        loadingScreen = null;
    }

    // The cache tools, named by the program's arguments.
    void runTools(String[] args) {
        // With no arguments no tool runs, and the normal loop starts.
        if (args.length == 0) {
            return;
        }
        try {
            switch (args[0]) {
                // A missing or non-numeric argument throws a RuntimeException, which is caught
                // below and printed, so the client still starts.
                case "load-index" -> CacheLoader.loadIndexFiles(Integer.parseInt(args[1]));
                case "pack" -> {
                    CachePacker.writeCache();
                    // The pack is read back at once, so the running client uses what was just
                    // written.
                    SpriteBank.load(CacheState.outputFile);
                }
                case "dump-sprites" -> {
                    if (args.length > 2) {
                        // Two numbers give a range; otherwise every sprite is dumped.
                        SpriteExporter.dumpSpriteRange(Integer.parseInt(args[1]), Integer.parseInt(args[2]));
                    } else {
                        SpriteExporter.dumpAllSprites();
                    }
                }
                // args[1] names the archive in the cache folder and args[2] the entry, which is
                // also the path written to.
                case "write-entry" -> IndexedArchive.writeFile(args[2], archive(args[1]).getEntry(args[2]));
                default -> System.err.println("unknown tool: " + args[0]);
            }
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void request(int index, int id) {
        try {
            // Loader callback: reads entry id from the given index store and hands its bytes to
            // Sprite.loadFromBytes; read errors are only printed.
            Sprite.loadFromBytes(id, indexStores[index].read(id));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void run() {
        while (isDisplayable()) {
            tick();
            try {
                // The 20 ms pause caps the loop at about 50 frames a second; an interrupt ends the
                // loop.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    // One frame: the server's packets, the input, the drawing, then what goes to the server.
    void tick() {
        Object[] packet;
        // All waiting packets are handled before input, so a frame acts on the latest server
        // state.
        while (session != null && (packet = session.poll()) != null) {
            handlePacket((Integer) packet[0], (int[]) packet[1], (String) packet[2]);
        }
        // Only one click is taken per frame, and the rest wait for later frames. MouseEvent
        // buttons 1, 2 and 3 map to 0, 1 and 2, and with no click clickState is -1 for this frame.
        int[] click = clicks.poll();
        clickState = click == null ? -1 : click[2] - 1;
        if (click != null) {
            handleClick(click[0], click[1]);
        }
        int[] key;
        // Every queued key is handled this frame.
        while ((key = keys.poll()) != null) {
            handleKey(key[0], (char) key[1]);
        }
        drawFrame();
        if (session != null) {
            try {
                // A send failure drops the session, after which tick neither polls nor sends.
                session.send(outgoing);
            } catch (IOException e) {
                showMessage("connection lost");
                session = null;
            }
        }
    }

    void handlePacket(int opcode, int[] values, String text) {
        switch (opcode) {
            case Session.OPEN_INTERFACE -> setInterface(values[0]);
            case Session.OFFER -> {
                // values[0] is the slot number that picks the offer widget; values[1] to values[3]
                // become its values, values[4] its state and values[5] its price.
                Widget offer = Widget.widgets[51560 + values[0]];
                offer.values = new int[] { values[1], values[2], values[3] };
                offer.state = values[4];
                offer.price = values[5];
            }
            case Session.PRICE -> ItemPanel.setSlotLabel(values[0]);
            case Session.SELL_ITEM -> ItemPanel.setSelection(values[0]);
            // Any other opcode shows its text as a chat message.
            default -> showMessage(text);
        }
    }

    void handleClick(int x, int y) {
        // The chat area, 512 wide from y 338, belongs to the open menu, which acts on the entry
        // hovered in the last draw.
        if (activeMenu != null && y >= 338 && x < 512) {
            activeMenu.click();
            return;
        }
        // Every sidebar widget under the click is passed on; this loop does not stop at the first.
        for (Widget widget : Widget.children(SIDEBAR_VIEW)) {
            if (widget.contains(x, y)) {
                ClientMenu.matchesShortcut(widget.id);
            }
        }
        for (Widget widget : Widget.children(openInterface)) {
            // a slot's hovered mark stays as it was once its offer is gone
            if (widget.type.equals("entry") && widget.hovered
                    && Widget.widgets[ItemPanel.mapItemCode(widget.id)].values[0] > 0) {
                // The entry's offer becomes the detail offer and interface 51500 opens; the
                // widget's hovered mark decides the hit here, not the click point.
                detailOffer = ItemPanel.mapItemCode(widget.id);
                setInterface(51500);
                return;
            }
            if (widget.type.equals("button") && widget.contains(x, y)) {
                // Actions take the form word:number: open:N switches to interface N, and any other
                // word passes N to ItemPanel.addAmount.
                String[] action = widget.action.split(":");
                if (action[0].equals("open")) {
                    setInterface(Integer.parseInt(action[1]));
                } else {
                    ItemPanel.addAmount(Integer.parseInt(action[1]));
                }
                // The first matching button or entry ends the handling.
                return;
            }
        }
    }

    void handleKey(int code, char character) {
        try {
            // The screenshot keys are checked first and still fall through to the menu or text
            // input below.
            if (code == KeyEvent.VK_F9) {
                ScreenshotSaver.saveScreenshot(ScreenshotSaver.saveDirectory);
            } else if (code == KeyEvent.VK_F10) {
                ScreenshotSaver.openSaveDirectory();
            } else if (code == KeyEvent.VK_F11) {
                ScreenshotSaver.chooseSaveDirectory();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Failures show in chat instead of stopping the frame.
            showMessage("screenshot failed: " + e);
        }
        if (activeMenu != null) {
            activeMenu.keyPressed(code);
        } else if (openInterface == 51800) {
            if (code == KeyEvent.VK_ENTER) {
                ItemPanel.select(InputState.findItem());
            } else if (code == KeyEvent.VK_BACK_SPACE && !InputState.text.isEmpty()) {
                InputState.setText(InputState.text.substring(0, InputState.text.length() - 1));
            } else if (character >= ' ' && character < KeyEvent.CHAR_UNDEFINED) {
                InputState.setText(InputState.text + character);
            }
        }
    }

    void drawFrame() {
        // The raster is cleared every frame, so everything is redrawn from scratch.
        Arrays.fill(raster, 0);
        // Layout: the game view is 512 by 334 at top left, the chat area 512 by 165 from y 338,
        // and the sidebar starts at x 520.
        RuntimeFlags.fillRect(0, 0, 512, 334, 0x202020, 256);
        drawView(openInterface);
        RuntimeFlags.fillRect(0, 338, 512, 165, 0x3b3326, 256);
        if (activeMenu != null) {
            activeMenu.draw(0, 338);
        } else {
            for (int line = 0; line < Math.min(10, messages.size()); line++) {
                chat.drawString(16777215, messages.get(messages.size() - 1 - line), 496 - line * 14, 8);
            }
        }
        RuntimeFlags.fillRect(520, 170, 245, 333, 0x3e3529, 256);
        drawView(SIDEBAR_VIEW);
        // The status text is drawn at y 330, near the foot of the game view.
        textFont.drawStringWithShadow(16776960, 8, status, 330, true);
        CacheChecker.showCacheDialog();
        // getGraphics gives null while the canvas is not displayable, and the frame is then just
        // not shown.
        Graphics graphics = canvas.getGraphics();
        if (graphics != null) {
            graphics.drawImage(rasterImage, 0, 0, null);
            graphics.dispose();
        }
    }

    private void drawView(int view) {
        // Widgets draw in the order children returns them, so later ones cover earlier ones.
        for (Widget widget : Widget.children(view)) {
            switch (widget.type) {
                case "text" -> {
                    if (widget.visible) {
                        // Text is placed one line height below the widget's top.
                        widget.font.drawStringWithShadow(widget.color, widget.x, widget.text, widget.y + widget.font.lineHeight, true);
                    }
                }
                case "box" -> RuntimeFlags.fillRect(widget.x, widget.y, widget.width, widget.height, widget.color, 120);
                case "button" -> {
                    RuntimeFlags.fillRect(widget.x, widget.y, widget.width, widget.height, widget.color, 200);
                    RuntimeFlags.drawRect(widget.x, widget.y, widget.width, widget.height, 0);
                    widget.font.drawCenteredWithShadow(16777215, widget.x + widget.width / 2, widget.text,
                            widget.y + (widget.height + widget.font.lineHeight) / 2, true);
                }
                case "entry" -> ItemPanel.drawEntry(this, widget, widget.x, widget.y);
                // Every detail widget shows the offer picked by the last entry click, not the
                // widget's own data.
                case "detail" -> ItemPanel.drawDetail(this, Widget.widgets[detailOffer], widget.x, widget.y);
                case "selection" -> ItemPanel.drawSelection(this, widget, widget.x, widget.y);
                case "status" -> ItemPanel.drawStatus(this, widget, widget.x, widget.y);
                // Unknown widget types are skipped.
                default -> {
                }
            }
        }
    }

    // Downloads the cache zip from the update URL (system property gameclient.updateUrl) and unpacks it
    // into the base folder, showing the progress ring; then reads the cache again.
    public void applyUpdate() throws IOException {
        // Without the property, the default is update.zip in the base folder, given as a file URL.
        String url = System.getProperty("gameclient.updateUrl", new File(FileSystem.getBasePath() + "update.zip").toURI().toString());
        ProgressRing ring = new ProgressRing();
        loadingScreen = ring;
        // The download goes to update.part, which the finally block deletes whether or not the
        // update succeeds.
        File part = new File(FileSystem.getBasePath() + "update.part");
        try {
            ring.tick();
            Stats.downloadedBytes = 0;
            Stats.totalBytes = 0;
            URLConnection connection = new URL(url).openConnection();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                // -1 when the server gives no length.
                Stats.totalBytes = connection.getContentLengthLong();
                byte[] chunk = new byte[8192];
                int shown = -1;
                int read;
                while ((read = in.read(chunk)) != -1) {
                    out.write(chunk, 0, read);
                    Stats.downloadedBytes += read;
                    // Dividing by the larger of total and downloaded keeps the value at 100 or
                    // less: 500 of 2000 bytes shows 25, and with no known length it shows 100.
                    int percentage = (int) (Stats.downloadedBytes * 100 / Math.max(Stats.totalBytes, Stats.downloadedBytes));
                    // Redraws only when the whole percentage changes, not for every chunk.
                    if (percentage != shown) {
                        ring.drawProgress(percentage, "", false);
                        shown = percentage;
                    }
                }
            }
            unzip(part);
            ring.drawComplete();
        } finally {
            part.delete();
            // Mouse presses go back to the click queue even when the download fails.
            loadingScreen = null;
        }
        // Reached only after a full download and unzip, so the new files are read.
        loadCache();
    }

    private static void unzip(File zip) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip.toPath()))) {
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                // Entry names are resolved against the base folder, so the zip's paths lay out the
                // tree directly.
                File target = new File(FileSystem.getBasePath() + entry.getName());
                if (entry.isDirectory()) {
                    target.mkdirs();
                } else {
                    // Parent folders are made first, since a zip need not list them as separate
                    // entries.
                    target.getParentFile().mkdirs();
                    Files.write(target.toPath(), in.readAllBytes());
                }
            }
        }
    }

    public Canvas getCanvas() {
        return canvas;
    }

    public Window getWindow() {
        return this;
    }

    public int getWindowWidth() {
        return getWidth();
    }

    public int getWindowHeight() {
        return getHeight();
    }

    /**
     * All four bounds are inclusive; before any mouse move both coordinates are -1.
     */
    public boolean isMouseOver(int left, int right, int top, int bottom) {
        return mouseX >= left && mouseX <= right && mouseY >= top && mouseY <= bottom;
    }

    public CacheSettings getCacheSettings() {
        // A new object on each call; it holds no state.
        return new CacheSettings();
    }

    // An image of the sprite pack, found by its name's parts.
    public ViewWidget createWidget(String[] names) {
        // The parts are joined with no separator: {"a", "b"} looks up "ab".
        return SpriteBank.find(String.join("", names));
    }

    public void setSession(Session session) {
        this.session = session;
    }

    public void setInterface(int id) {
        openInterface = id;
    }

    public void showMessage(String message) {
        messages.add(message);
    }

    public void showStatus(String text) {
        status = text;
    }

    public boolean hasAccess() {
        return access;
    }

    // Large amounts in thousands (K) from 100,000 and in millions (M) from 10,000,000.
    public String formatAmount(long amount) {
        // Whole units, truncated: 12,345,678 gives "12M", 250,000 gives "250K", and 99,999 stays
        // as digits.
        if (amount >= 10000000L) {
            return amount / 1000000L + "M";
        }
        return amount >= 100000L ? amount / 1000L + "K" : String.valueOf(amount);
    }

    public int amountColor(int amount) {
        // Uses the same two thresholds as formatAmount, so each suffix gets its own colour.
        if (amount >= 10000000) {
            return 65408;
        }
        return amount >= 100000 ? 16777215 : 16776960;
    }

    public void refreshLayout() {
        // Lays out the content pane again and repaints the window after a size or layout change.
        getContentPane().revalidate();
        repaint();
    }

    // The cache folder and the size its main file should have (system property gameclient.cacheSize).
    public static final class CacheSettings {
        public String getCacheDirectory() {
            // Gives the folder name only, not the full path that getCachePath builds.
            return FileSystem.CACHE_FOLDER;
        }

        public long getMainCacheSize() {
            // Zero when the property is missing or not a number.
            return Long.getLong("gameclient.cacheSize", 0L);
        }
    }

    // The frame style chosen through TabManager.
    public static final class TabPanel {
        public final TabSettings settings = new TabSettings();
    }

    public static final class TabSettings {
        public int tabIndex;
        public int altTabIndex;
    }
}
