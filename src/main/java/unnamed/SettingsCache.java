/*
 * Keeps per-language entries (key, value, draft) in one SQLite database file per language code.
 * These are filled first from a bundled settings archive and later from a streamed server
 * response. The constructor runs loadSettings, which finds and unpacks the bundled archive into a
 * private directory, reads app.sydalio as JSON and passes it to parseAppInfo. That method writes
 * each language's entries through getDatabase, which opens and caches one SqliteStore per
 * language. parseResponse walks server JSON and rewrites only groups whose server version exceeds
 * the stored group version, while getValue, getEntry and getGroupVersion read under each store's
 * lock. Writes run beginWriteTransaction, the inserts, then commitWriteTransaction or
 * abortWriteTransaction.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteStatement;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All state is filled by the constructor. settingsDir stays null when loadSettings returns before
 * parsing, and availableLanguages is only emptied by the constructor's retry.
 */
final class SettingsCache
{
    /**
     * Shared-preferences key template with the settings file's _id appended, e.g. id abc gives
     * settingsFileVersionabc, so each settings file keeps its own last-seen version.
     */
    private static String settingsVersionKey = "settingsFileVersion%s";

    /**
     * Maps a language code to its store; filled lazily by getDatabase and guarded by synchronizing
     * on the map itself.
     */
    HashMap<String, CacheStore> stores;
    String settingsId;
    String apiSecret;
    /**
     * App version from __v; reset to -1 at the start of each load and raised by parseResponse when
     * the server reports a larger one.
     */
    int version;
    String baseLanguage;
    boolean collectMissingEnabled;
    boolean draftModeEnabled;

    /**
     * Language codes taken from database file names in settingsDir; codes are only ever added,
     * apart from the constructor's reset.
     */
    HashSet<String> availableLanguages;
    String settingsDir;
    /**
     * Path template with one %s for the language code, so <settingsDir>/%s.sqlite becomes
     * <settingsDir>/de.sqlite for code de.
     */
    String dbPathFormat;
    /**
     * Set as soon as app.sydalio exists in the cache directory, even when reading or parsing it
     * fails afterwards.
     */
    boolean settingsLoaded = false;
    private File cacheDir;

    SettingsCache( Context context )
    {
        // With a null context nothing is initialised, so stores and availableLanguages stay null.
        if (context == null)
            return;

        stores = new HashMap<>();
        availableLanguages = new HashSet<>();

        // The first pass asks the unpacker to overwrite; the retry below passes false.
        loadSettings(context, true);

        // A store whose database failed to open reports isClosed. One such store triggers a full
        // reset: forget all stores and languages, clear the unpacked cache and load once more. The
        // retry's stores are not checked again.
        if ( ArchiveLoader.state == ArchiveLoader.State.OK && !stores.isEmpty() )
        {
            boolean hasClosedStore = false;
            Iterator storeIter = stores.values().iterator();
            while( storeIter.hasNext() )
            {
                CacheStore store = (CacheStore)storeIter.next();
                if( store.isClosed() )
                {
                    hasClosedStore = true;
                    break;
                }
            }

            if( hasClosedStore )
            {
                SydalioLog.warn( "There was an error with the cached database! Clearing cache and trying again..." );
                stores.clear();
                availableLanguages.clear();
                ArchiveLoader.clear( cacheDir.getPath(), true );

                loadSettings(context, false);
            }
        }
    }

    /**
     * Resets version and both flags, then finds the bundled settings source, unpacks it into
     * cacheDir, reads app.sydalio and parses it. Most failures log and return early. It calls
     * itself once more when the file's __v is newer than the version remembered in preferences.
     */
    private void loadSettings(Context context, boolean overwrite) {
        InputStream source = null;
        version = -1;
        collectMissingEnabled = false;
        draftModeEnabled = false;


        // getDir gives the app-private directory for this name; the unpacked files and the
        // per-settings database folder live below it.
        this.cacheDir = context.getDir("Sydalio", 0);

        if (!cacheDir.exists())
            cacheDir.mkdirs();

        String settingsfile = null;

        try {
            // The manifest meta-data entry SydalioSettingsFilename can override the file name; any
            // failure while reading it falls back to the default name.
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo.metaData != null) {
                settingsfile = appInfo.metaData.getString("SydalioSettingsFilename");
                if (settingsfile != null) {
                    SydalioLog.info("Sydalio Setting found : %s value : %s", "SydalioSettingsFilename", settingsfile);
                }
            }
        } catch (Exception e) {
            SydalioLog.debug("Error getting SettingsFile name. %s", e.getMessage());
            settingsfile = null;
        }

        if (settingsfile == null) {
            settingsfile = "sydalio_settings";
        }

        // Lookup order is a raw resource with the configured name, then an asset with that name
        // plus ".sydalio", then a fixed asset path. Only when all three fail does loading stop.
        int resourceId = context.getResources().getIdentifier(settingsfile, "raw", context.getPackageName());
        // getIdentifier returns 0 when no raw resource of that name exists, which selects the
        // asset fallbacks.
        if (resourceId == 0) {
            SydalioLog.debug("Error 107 - Could not find %s file in raw folder!", settingsfile);
            try {
                source = context.getAssets().open(settingsfile + ".sydalio");
            } catch (IOException e) {
                // Fallback to the Flutter assets location
                try {
                    source = context.getAssets().open("flutter_assets/assets/sydalio_settings.sydalio");
                } catch (IOException e1) {
                    SydalioLog.error("Error 108 - Could not find %s file!", settingsfile);
                    return;
                }
            }
        } else {
            source = context.getResources().openRawResource(resourceId);
        }

        // On failure the cache directory is cleared. An archive error is only logged, and loading
        // goes on to the app.sydalio check, while running out of memory stops here.
        if (!ArchiveLoader.unpack( cacheDir.getPath(), source, overwrite ))
        {
            ArchiveLoader.clear(cacheDir.getPath(), true);
            switch (ArchiveLoader.state)
            {
                case ARCHIVE_ERROR:
                    SydalioLog.error( "Error 103p - Archive Error" );
                    break;

                case OUT_OF_MEMORY:
                    SydalioLog.error( "Error 103a - Settingsfile could not be successfully unpacked, no memory left.");
                    return;

                default:
                    break;
            }
        }

        // The unpacked archive must leave app.sydalio directly inside cacheDir.
        File settingsFile = new File( this.cacheDir.getAbsolutePath() + File.separator + "app.sydalio" );
        if ( !settingsFile.exists() )
        {
            SydalioLog.error("Error 109 - Sydalio settings file missing or outdated! Please download the settings file for your app from the dashboard.");
            return;
        }

        settingsLoaded = true;

        String settingsFileData = null;
        {
            FileInputStream fis = null;
            try
            {
                fis = new FileInputStream( settingsFile );
                // Characters are decoded with the platform default charset.
                BufferedReader buffreader = new BufferedReader( new InputStreamReader( fis ) );

                StringBuffer buffer = new StringBuffer();
                char[] readBuffer = new char[ 1024 ];
                int readCount;
                try
                {
                    // read returns -1 at end of stream, which ends the loop; each chunk of up to
                    // 1024 chars is appended as read.
                    while ( ( readCount = buffreader.read( readBuffer ) ) > 0 )
                        buffer.append( readBuffer, 0, readCount );
                }
                catch( IOException e )
                {
                    SydalioLog.error( "Error 110 - Error reading Settings File. %s", e.getLocalizedMessage(), e );
                    return;
                }

                settingsFileData = buffer.toString();
            }
            catch( FileNotFoundException e )
            {
                SydalioLog.error( "Error 111 - Error reading Settings File. %s", e.getLocalizedMessage(), e );
                return;
            }
            finally{
                // Closing the file stream here releases the file on every path, including the
                // early return after a read error.
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException e1) {
                    }
                }
            }
        }

        try
        {
            JSONObject settingsJSON = new JSONObject( settingsFileData );

            // _id is required; if it is missing, JSONException skips the rest of parsing.
            this.settingsId = settingsJSON.getString( "_id" );

            // The preference reads -1 until first written, so a fresh install takes the reload
            // branch once. Example: stored -1 and __v 5 stores 5 and reloads; the nested call sees
            // 5 equal to 5 and goes on to parse.
            int storedSettingsFileVersion = DeviceEnvironment.preferences.getInt( String.format(settingsVersionKey, settingsId), -1);
            int newSettingsFileVersion = settingsJSON.getInt( "__v" );
            SydalioLog.debug(String.format("storedSettingsFileVersion = %s, newSettingsFileVersion = %s", storedSettingsFileVersion, newSettingsFileVersion));
            if (storedSettingsFileVersion < newSettingsFileVersion)
            {
                // Remember the newer settings file version and load again
                SharedPreferences.Editor editor = DeviceEnvironment.preferences.edit();
                editor.putInt( String.format(settingsVersionKey, settingsId), newSettingsFileVersion);
                // Committed before the nested call reads the preference back, so that call does
                // not take this branch again.
                editor.commit();

                loadSettings(context, false);
                // The nested call has already done the full load, so this call stops here.
                return;
            }

            this.apiSecret = settingsJSON.getString( "apiSecret" );
            // Per-settings-id folder that holds the language databases; isInSettingsDir and the
            // language listing both depend on it.
            this.settingsDir = this.cacheDir.getAbsolutePath() + "/" + this.settingsId;

            parseAppInfo( settingsJSON );
        }
        catch( JSONException e )
        {
            SydalioLog.error( "Error 112 - Could not parse Settings File. %s", e.getLocalizedMessage(), e );
        }

        // For settingsDir <cacheDir>/abc this gives <cacheDir>/abc/%s.sqlite.
        this.dbPathFormat = this.settingsDir + "/%s.sqlite";
    }

    /**
     * Returns the cached store for a language, or opens one when createNew is true or its file
     * already exists; otherwise it returns null and caches nothing. The second lookup inside the
     * lock stops two threads racing on one code from opening two stores for one file. Codes whose
     * path leaves the settings folder are refused with null.
     */
    private CacheStore getDatabase(String language, boolean createNew )
    {
        CacheStore store;
        synchronized( this.stores )
        {
            store = this.stores.get( language );
        }
        if (store == null)
        {
            synchronized( this.stores )
            {
                store = this.stores.get( language );
                if ( store == null )
                {
                    // The code is substituted as is, so separators or .. in it change the
                    // resulting path, which the next check catches.
                    String dbPath = String.format( this.dbPathFormat, language );

                    File dbFile = new File( dbPath );
                    if ( !isInSettingsDir( dbFile ) )
                    {
                        SydalioLog.error( "Invalid language code: '%s'", language );
                        return null;
                    }
                    // With createNew false, a missing file means there is no data for that
                    // language, so no database is created.
                    if (createNew || dbFile.exists())
                    {
                        store = new SqliteStore( dbPath );
                        this.stores.put( language, store );
                    }
                }
            }
        }

        return store;
    }

    /**
     * Compares canonical parent folders, which resolves .. and symbolic links. Example: code de
     * gives <settingsDir>/de.sqlite, whose parent is settingsDir, accepted. Code ../x resolves to
     * a file in cacheDir, rejected. Code a/b has parent <settingsDir>/a, rejected. An IOException
     * while resolving counts as outside.
     */
    private boolean isInSettingsDir( File dbFile )
    {
        try
        {
            // The parent of the template path is the settings folder itself.
            File baseDir = new File( this.dbPathFormat ).getCanonicalFile().getParentFile();
            File parentDir = dbFile.getCanonicalFile().getParentFile();
            return baseDir != null && baseDir.equals( parentDir );
        }
        catch( IOException e )
        {
            return false;
        }
    }

    /**
     * Undoes a write begun with beginWriteTransaction. It closes and clears both compiled
     * statements and ends the transaction without marking it successful, so SQLite rolls back the
     * entries and group version written so far. Stores that are not SqliteStore are left alone.
     */
    private void abortWriteTransaction( CacheStore store )
    {
        if ( !( store instanceof SqliteStore ) )
            return;
        SqliteStore sqliteStore = (SqliteStore)store;
        // Java monitors are re-entrant, so this also works when the caller already holds the
        // store's lock.
        synchronized( sqliteStore )
        {
            if ( sqliteStore.insertEntryStatement != null )
            {
                sqliteStore.insertEntryStatement.close();
                sqliteStore.insertEntryStatement = null;
            }
            if ( sqliteStore.insertGroupStatement != null )
            {
                sqliteStore.insertGroupStatement.close();
                sqliteStore.insertGroupStatement = null;
            }
            // inTransaction prevents ending a transaction that was never begun or has already
            // ended.
            if ( sqliteStore.database != null && sqliteStore.database.inTransaction() )
                sqliteStore.database.endTransaction();
        }
    }

    /**
     * Null when there is no database for the language or no row for the key; a row whose value is
     * NULL comes back as an empty string.
     */
    final String getValue(String key, String language)
    {
        String result = null;

        CacheStore store = getDatabase( language, false );
        if ( store != null )
        {
            // Each read locks the store so it cannot interleave with a write transaction on the
            // same connection.
            synchronized( store )
            {
                result = store.getValue( key );
            }
        }

        return result;
    }

    /**
     * Null when no database or no row exists; otherwise value and draft are non-null, with NULL
     * columns read as empty strings.
     */
    final Entry getEntry(String key, String language )
    {
        Entry result = null;

        CacheStore store = getDatabase( language, false );
        if (store != null)
        {
            synchronized( store )
            {
                result = store.entryForKey( key );
            }
        }

        return result;
    }

    /**
     * -1 means either no database for the language or no such group, which parseResponse treats as
     * older than any server version of 0 or more.
     */
    final int getGroupVersion(String groupName, String language )
    {
        int result = -1;

        CacheStore store = getDatabase( language, false);
        if ( store != null )
        {
            synchronized( store )
            {
                result = store.getGroupVersion( groupName );
            }
        }

        return result;
    }

    /**
     * Holds only codes found as database files in settingsDir after a successful parseAppInfo or
     * parseResponse.
     */
    final boolean hasLanguage(String languageCode )
    {
        return this.availableLanguages.contains( languageCode );
    }

    /**
     * Reads __v, baseLanguage (falling back to masterLanguage), collectMissingEnabled and
     * draftModeEnabled, all required. Then it writes every language's entries into group main and
     * adds language codes from the database files on disk. Returns false on the first missing
     * field or bad languages array; fields assigned before that keep their new values.
     */
    private boolean parseAppInfo( JSONObject appInfo )
    {
        // An empty object counts as success without touching fields, stores or the language set.
        if ( appInfo.length() == 0 )
        {
            SydalioLog.verbose( "App Info up to date.");
            return true;
        }

        try
        {
            this.version = appInfo.getInt( "__v" );
        }
        catch( JSONException e )
        {
            SydalioLog.error( "Error 123 - Missing Version Info.", e );
            return false;
        }

        try
        {
            // masterLanguage is used only when baseLanguage is absent or not a string.
            this.baseLanguage = appInfo.getString( "baseLanguage" );
        }
        catch( JSONException e )
        {
            try
            {
                this.baseLanguage = appInfo.getString( "masterLanguage" );
            }
            catch( JSONException e2 )
            {
                SydalioLog.error( "Error 124 - Missing Baselanguage.", e );
                return false;
            }
        }

        try
        {
            this.collectMissingEnabled = appInfo.getBoolean( "collectMissingEnabled" );
        }
        catch( JSONException e )
        {
            SydalioLog.error( "Error 125 - Missing collectMissingEnabled.", e );
            return false;
        }

        try
        {
            this.draftModeEnabled = appInfo.getBoolean( "draftModeEnabled" );
        }
        catch( JSONException e )
        {
            SydalioLog.error( "Error 126 - Missing draftModeEnabled.", e );
            return false;
        }

        // languages is optional; without it only the file listing below runs.
        if ( appInfo.has( "languages" ) )
        {
            try
            {
                JSONArray languages = appInfo.getJSONArray( "languages" );
				for (int langCnt = 0; langCnt < languages.length(); langCnt++) {
                    JSONObject curLang = languages.getJSONObject(langCnt);

                    String curLangName = curLang.getString("name");
                    // Entries sit under the key entrys. optJSONArray gives null when that key is
                    // absent or not an array, and such languages, like ones with an empty array,
                    // get no database here.
                    JSONArray curLangEntries = curLang.optJSONArray( "entrys" );
                    if (curLangEntries != null && curLangEntries.length() > 0) {
                        CacheStore store = getDatabase( curLangName, true);
                        // A refused language code is skipped, and the remaining languages are
                        // still processed.
                        if ( store == null )
                            continue;
                        synchronized ( store )
                        {
                            // All of one language's entries go into one transaction, together with
                            // group main stamped with the app version, so getGroupVersion for main
                            // later returns that version to parseResponse.
                            store.beginWriteTransaction();
                            store.createOrUpdateGroup( "main", this.version );

							for (int entryCnt = 0; entryCnt < curLangEntries.length(); entryCnt++) {
                                JSONObject curEntry = curLangEntries.getJSONObject(entryCnt);

                                // A missing field stays null. A null key is logged and skipped by
                                // the store, and a null value or draft is stored as NULL.
                                String key = null;
                                try {
                                    key = curEntry.getString("key");
                                } catch (JSONException e) {
                                }

                                String value = null;
                                try {
                                    value = curEntry.getString("value");
                                } catch (JSONException e) {
                                }

                                String draft = null;
                                try {
                                    draft = curEntry.getString("draft");
                                } catch (JSONException e) {
                                }

                                // INSERT OR REPLACE on the primary key means a repeated key
                                // overwrites the earlier row, so the last one in the array wins.
                                store.createOrUpdateEntry(key, value, draft);
                            }
                            store.commitWriteTransaction();
                        }
                    }
                }
            }
            catch( JSONException e )
            {
                SydalioLog.error( "Error 127 - Error parsing languages. Error: %s", e.getLocalizedMessage(), e );
                return false;
            }
        }

        // Each file contributes the text before its first dot, e.g. de.sqlite gives de and
        // pt-BR.sqlite gives pt-BR; the HashSet absorbs duplicates such as a journal file next to
        // its database.
        File[] languageFiles = new File( this.settingsDir ).listFiles();
        SydalioLog.verbose("setting up available languages:");
		for (File file : languageFiles) {
            String fileName = file.getName();
            String langCode = fileName.substring(0, fileName.indexOf('.'));

			SydalioLog.verbose("setting up available languages : ");
            this.availableLanguages.add(langCode);
        }

        return true;
    }

    /**
     * Streams an object holding __v, the app fields and data. Data maps language codes to groups,
     * each group holds version and entries, and entries map keys to objects with v and d. App
     * fields apply only when __v exceeds the current version, and groups are rewritten only when
     * their version exceeds the stored one. Returns false on any parse or write error.
     */
    final boolean parseResponse(ResponseReader reader ) throws IOException
    {
        SydalioLog.verbose( "parsing Server response..." );
        // Counts entries written across all groups, for logging only.
        long entryCount = 0;

        try
        {
            reader.expect( TokenType.BEGIN_OBJECT);

            boolean baseLanguageFound = false;
            boolean versionFound = false;
            // newVersion is true only when __v beat the current version; otherwise the app fields
            // are skipped.
            boolean newVersion = false;

            while ( reader.hasNext() )
            {
                String curItemName = reader.nextName();

                // __v must come before every other recognised key; each of those throws
                // IOException while versionFound is false, and the outer catch turns that into
                // false.
                if ( curItemName.equals( "__v" ) )
                {
                    try
                    {
                        int newVersionFound = reader.nextInt();
                        // Example: current version 4 and __v 5 sets version to 5 and newVersion to
                        // true; __v 4 or lower leaves both unchanged.
                        if ( this.version < newVersionFound )
                        {
                            this.version = newVersionFound;
                            newVersion = true;
                        }
                    }
                    catch( IOException e )
                    {
                        SydalioLog.error( "Error 113 - Missing Version Info.", e );
                        return false;
                    }
                    finally
                    {
                        // Set even when reading the number failed, but that path returns false
                        // anyway.
                        versionFound = true;
                    }
                }
                else if ( curItemName.equals( "baseLanguage" ) )
                {
                    if ( !versionFound )
                        throw new IOException( "Trying to parse app data/fields without reading version!" );

                    if ( newVersion )
                    {
                        try
                        {
                            this.baseLanguage = reader.nextString();
                        }
                        catch( IOException e )
                        {
                            SydalioLog.error( "Error 114 - Missing Baselanguage.", e );
                            return false;
                        }
                        finally
                        {
                            if ( !baseLanguageFound )
                                baseLanguageFound = true;
                        }
                    }
                    else
                        reader.skipValue();
                }
                else if ( curItemName.equals( "masterLanguage" ) )
                {
                    if ( !versionFound )
                        throw new IOException( "Trying to parse app data/fields without reading version!" );

                    // masterLanguage is read only if baseLanguage has not been seen. If it comes
                    // first, a later baseLanguage still overwrites it, so baseLanguage wins in
                    // either order.
                    if ( newVersion && !baseLanguageFound )
                    {
                        try
                        {
                            this.baseLanguage = reader.nextString();
                        }
                        catch( IOException e )
                        {
                            SydalioLog.error( "Error 115 - Missing Baselanguage.", e );
                            return false;
                        }
                        finally
                        {
                            if ( !baseLanguageFound )
                                baseLanguageFound = true;
                        }
                    }
                    else
                        reader.skipValue();
                }
                else if ( curItemName.equals( "collectMissingEnabled" ) )
                {
                    if ( !versionFound )
                        throw new IOException( "Trying to parse app data/fields without reading version!" );

                    if ( newVersion )
                    {
                        try
                        {
                            this.collectMissingEnabled = reader.nextBoolean();
                        }
                        catch( IOException e )
                        {
                            SydalioLog.error( "Error 116 - Missing collectMissingEnabled.", e );
                            return false;
                        }
                    }
                    else
                        reader.skipValue();
                }
                else if ( curItemName.equals( "draftModeEnabled" ) )
                {
                    if ( !versionFound )
                        throw new IOException( "Trying to parse app data/fields without reading version!" );

                    if (newVersion)
                    {
                        try
                        {
                            this.draftModeEnabled = reader.nextBoolean();
                        }
                        catch( IOException e )
                        {
                            SydalioLog.error( "Error 117 - Missing draftModeEnabled.", e );
                            return false;
                        }
                    }
                    else
                        reader.skipValue();
                }
                else if ( curItemName.equals( "data" ) )
                {
                    // Entry data is processed even when the app version is not new, because
                    // staleness is judged per group.
                    if ( !versionFound )
                        throw new IOException( "Trying to parse app data/fields without reading version!" );

                    SydalioLog.verbose( "Parsing entry data...");

                    CacheStore store = null;
                    try
                    {
                        reader.expect( TokenType.BEGIN_OBJECT);
                        while( reader.hasNext() )
                        {
                            String langCode = reader.nextName();
                            SydalioLog.verbose( "Parsing language: '%s'", langCode);

                            // Creates the language database if needed; a refused code skips its
                            // whole subtree.
                            store = getDatabase( langCode, true);
                            if ( store == null )
                            {
                                reader.skipValue();
                                continue;
                            }

                            reader.expect( TokenType.BEGIN_OBJECT);
                            while( reader.hasNext() )
                            {
                                String groupName = reader.nextName();
                                SydalioLog.verbose( "Parsing group: '%s'", groupName);

                                // This local version is the group's server version and shadows the
                                // app version field.
                                int version = -1;
                                int localVersion = -1;
                                boolean groupVersionFound = false;
                                try
                                {
                                    reader.expect( TokenType.BEGIN_OBJECT);
                                    while( reader.hasNext() )
                                    {
                                        curItemName = reader.nextName();
                                        if ( curItemName.equals( "version" ) )
                                        {
                                            version = reader.nextInt();
                                            // The stored version of this group for this language,
                                            // or -1 when unknown.
                                            localVersion = getGroupVersion( groupName, langCode );
                                            groupVersionFound = true;
                                        }
                                        else if ( curItemName.equals( "entries" ) )
                                        {
                                            // Inside a group, version must come before entries;
                                            // otherwise the thrown IOException ends the parse with
                                            // Error 120.
                                            if ( !groupVersionFound )
                                                throw new IOException( "Trying to parse entries without reading groupVersion!" );

                                            // Example: stored -1 and server 3 rewrites the group;
                                            // stored 3 and server 3 skips the entries object
                                            // unread.
                                            if ( localVersion < version )
                                            {
                                                try
                                                {
                                                    // The store lock is held for the whole group, so
                                                    // reads cannot see a half-written group.
                                                    synchronized( store )
                                                    {
                                                        store.beginWriteTransaction();
                                                        // The group version is written in the same
                                                        // transaction as its entries, so a rollback keeps
                                                        // the old version and the group is taken again next
                                                        // time.
                                                        store.createOrUpdateGroup( groupName, version );

                                                        reader.expect( TokenType.BEGIN_OBJECT);
                                                        while( reader.hasNext() )
                                                        {
                                                            String entryKey = reader.nextName();
                                                            try
                                                            {
                                                                String entryValue = null;
                                                                String entryDraft = null;
                                                                reader.expect( TokenType.BEGIN_OBJECT);
                                                                // Keys other than v and d are skipped; an absent v
                                                                // or d stays null and is stored as NULL.
                                                                while( reader.hasNext() )
                                                                {
                                                                    curItemName = reader.nextName();
                                                                    if ( curItemName.equals( "v" ) )
                                                                    {
                                                                        entryValue = reader.nextString();
                                                                    }
                                                                    else if ( curItemName.equals( "d" ) )
                                                                    {
                                                                        entryDraft = reader.nextString();
                                                                    }
                                                                    else
                                                                        reader.skipValue();
                                                                }
                                                                reader.expect( TokenType.END_OBJECT);

                                                                store.createOrUpdateEntry( entryKey, entryValue, entryDraft );
                                                                entryCount++;
                                                            }
                                                            catch( IOException e )
                                                            {
                                                                SydalioLog.error( "Error 118 - Error parsing entry content. Error: %s", e, e );
                                                                // Rolls back this group's transaction before giving
                                                                // up, so no transaction stays open on the
                                                                // connection.
                                                                abortWriteTransaction( store );
                                                                return false;
                                                            }
                                                        }
                                                        reader.expect( TokenType.END_OBJECT);
                                                        // Commits only after the whole entries object has
                                                        // been consumed.
                                                        store.commitWriteTransaction();
                                                    }

                                                    SydalioLog.verbose( "Entries parsed so far: %s", entryCount );
                                                }
                                                catch( IOException e )
                                                {
                                                    SydalioLog.error( "Error 119 - Error parsing entries. Error: %s", e, e );
                                                    abortWriteTransaction( store );
                                                    return false;
                                                }
                                                catch( Exception e )
                                                {
                                                    SydalioLog.error( "Error 119a - Error parsing entries. Error: %s", e, e );
                                                    abortWriteTransaction( store );
                                                    return false;
                                                }
                                            }
                                            else
                                                reader.skipValue();
                                        }
                                        else
                                            reader.skipValue();
                                    }
                                    reader.expect( TokenType.END_OBJECT);
                                }
                                catch( IOException e )
                                {
                                    SydalioLog.error( "Error 120 - Error parsing groups. Error: %s", e, e );
                                    return false;
                                }
                            }
                            reader.expect( TokenType.END_OBJECT);
                        }
                        reader.expect( TokenType.END_OBJECT);
                    }
                    catch( IOException e )
                    {
                        SydalioLog.error( "Error 121 - Error parsing languages. Error: %s", e, e );
                        return false;
                    }
                }
                else
                    reader.skipValue();
            }

            reader.expect( TokenType.END_OBJECT);

            // Creates an empty database for the base language so it appears in the file listing
            // below and in hasLanguage.
            if ( baseLanguageFound )
                getDatabase( baseLanguage, true);
        }
        catch( IOException e )
        {
            SydalioLog.error( "Error 122 - Error parsing repsonse. Error: %s", e, e );
            return false;
        }
        finally
        {
            SydalioLog.verbose( "Entries parsed in total: %s", entryCount );
            // Runs on every return inside the try, so the reader is closed even after an early
            // false.
            reader.close();
        }

		// Reached only on success; adds codes for databases created during this parse, using the
		// same first-dot rule as parseAppInfo.
		File[] languageFiles = new File( this.settingsDir ).listFiles();
		for (File file : languageFiles) {
            String fileName = file.getName();
            String langCode = fileName.substring(0, fileName.indexOf('.'));
            this.availableLanguages.add( langCode );
        }

        return true;
    }

    /**
     *
     * Interfaces
     *
     */
    interface CacheStore
    {
        /**
         * In SqliteStore, isClosed reports whether the database could be opened. Writes go between
         * beginWriteTransaction and commitWriteTransaction, and reads give null, or -1 for
         * versions, when nothing is found.
         */
        boolean isClosed();

        void beginWriteTransaction();
        void createOrUpdateEntry(String entryKey, String entryValue, String entryDraft );
        void createOrUpdateGroup(String groupName, int groupVersion );
        void commitWriteTransaction();

        String getValue(String theKey );
        Entry entryForKey(String theKey );
        int getGroupVersion( String theGroup);
    }

    /**
     *
     * Local Implementations
     *
     */
    final class Entry
    {
        /**
         * One entry as built by entryForKey, where value and draft are empty strings rather than
         * null.
         */
        String key;
        String value;
        String draft;

        Entry(String theKey, String theValue, String theDraft )
        {
            this.key = theKey;
            this.value = theValue;
            this.draft = theDraft;
        }
    }

    /**
     * One SQLite database at one path, with tables entries(key, value, draft) and groups(name,
     * version). The compiled insert statements exist only between beginWriteTransaction and
     * commitWriteTransaction or abortWriteTransaction.
     */
    final class SqliteStore implements CacheStore
    {
        /**
         * When true, trace logs each call prefixed by the database file's base name.
         */
        boolean tracing = false;

        SQLiteDatabase database;
        String path;
        SQLiteStatement insertEntryStatement;
        SQLiteStatement insertGroupStatement;

        SqliteStore(String dbPath )
        {
            super();

            // With a null path the database never opens, so isClosed is true.
            if( dbPath == null )
            {
                SydalioLog.error( "Error 133 - Database path not initalized!" );
                return;
            }

            this.path = dbPath;

            this.trace( "ALDBSqlite.ALDBSqlite('" + dbPath + "')");
            this.database = null;

            this.trace( "ALDBSqlite.open( false )");
            if( this.database != null )
                SydalioLog.error( "Error 155 - Database already open!" );
            else
            {
                try
                {
                    // CREATE_IF_NECESSARY creates the file on first use. An open failure leaves
                    // database null, which SettingsCache's constructor detects through isClosed
                    // and answers with a cache reset.
                    this.database = SQLiteDatabase.openDatabase( this.path, null, SQLiteDatabase.OPEN_READWRITE | SQLiteDatabase.CREATE_IF_NECESSARY | SQLiteDatabase.NO_LOCALIZED_COLLATORS );
                }
                catch( SQLiteException e )
                {
                    SydalioLog.error( "Error 156 - Failed to open/create database. Error: %s", e.getLocalizedMessage(), e );
                    this.database = null;
                }

                if( this.database == null )
                    SydalioLog.error( "Error 157 - Database not open (open)." );
            }

            if( this.database != null )
            {
                try
                {
                    // IF NOT EXISTS lets these statements run on every open without touching
                    // existing data; key and name are primary keys, which the INSERT OR REPLACE
                    // writes rely on.
                    this.database.execSQL( "CREATE TABLE IF NOT EXISTS entries (key TEXT PRIMARY KEY, value TEXT, draft TEXT)" );
                }
                catch( Exception e )
                {
                    SydalioLog.error( "Error 134 - Failed to create entries table. Error: %s", e.getLocalizedMessage(), e );
                }

                try
                {
                    this.database.execSQL( "CREATE TABLE IF NOT EXISTS groups (name TEXT PRIMARY KEY, version INTEGER)" );
                }
                catch( Exception e )
                {
                    SydalioLog.error( "Error 135 - Failed to create groups table. Error: %s", e.getLocalizedMessage(), e );
                }
            }
            else
                SydalioLog.error( "Error 136 - Database is nil" );
        }

        /**
         * Example: path <dir>/de.sqlite gives the prefix de.
         */
        private void trace(String message ) {
            if( this.tracing )
                SydalioLog.debug( this.path.substring( this.path.lastIndexOf( '/' ) + 1, this.path.lastIndexOf( '.' )) + " - " + message );
        }


        /*
         *
         * Method Override
         *
         */
        @Override
        public final boolean isClosed()
        {
            // database is set to null only in the constructor, on an open failure.
            return ( this.database == null );
        }

        /*
         *
         * Write commands
         *
         */
        @Override
        public final void createOrUpdateEntry(String theKey, String theValue, String theDraft )
        {
            this.trace( "ALDBSqlite.createOrUpdateEntry( '" + theKey + "', '" + theValue + "', '" + theDraft + "' )");
            if( this.database == null )
                SydalioLog.error( "Error 136 - Database not open (createOrUpdateEntry)." );
            else if( theKey == null )
                SydalioLog.error( "Error 137 - Empty key (createOrUpdateEntry)." );
            else
            {
                // Needs the statement compiled by beginWriteTransaction; parameters bind by
                // position 1 to 3 as key, value, draft.
                this.insertEntryStatement.bindString( 1, theKey );
                // Empty and null strings are both stored as NULL; getValue and entryForKey turn
                // NULL back into an empty string.
                if( theValue != null && theValue.length() > 0 )
                    this.insertEntryStatement.bindString( 2, theValue );
                else
                    this.insertEntryStatement.bindNull( 2 );

                if( theDraft != null && theDraft.length() > 0 )
                    this.insertEntryStatement.bindString( 3, theDraft );
                else
                    this.insertEntryStatement.bindNull( 3 );

                try
                {
                    // A failed insert is logged and the transaction goes on with the next entry.
                    this.insertEntryStatement.execute();
                }
                catch( SQLiteException e )
                {
                    SydalioLog.error( "Error 146 - Failed to add entry. Error: %s", e.getLocalizedMessage(), e );
                }
            }
        }

        @Override
        public final void createOrUpdateGroup(String theName, int version )
        {
            this.trace( "ALDBSqlite.createOrUpdateGroup( '" + theName + "', " + version + " )");
            if( this.database == null )
                SydalioLog.error( "Error 147 - Database not open (createOrUpdateGroup)." );
            else if( theName == null )
                SydalioLog.error( "Error 148 - Empty name (createOrUpdateGroup)." );
            else
            {
                this.insertGroupStatement.bindString( 1, theName );
                // SQLite numbers @NAME as parameter 1 and the following ? as 2, matching these
                // bind indexes.
                this.insertGroupStatement.bindLong( 2, version );
                try
                {
                    this.insertGroupStatement.execute();
                }
                catch( SQLiteException e )
                {
                    SydalioLog.error( "Error 149 - Failed to add group. Error: %s", e.getLocalizedMessage() );
                }
            }
        }

        /*
         *
         * Read commands
         *
         */
        @Override
        public final String getValue(String theKey )
        {
            this.trace( "ALDBSqlite.entryValueForKey( '" + theKey + "' )");

            String result = null;
            if( this.database == null )
            {
                SydalioLog.error( "Error 151 - Database not open (entryValueForKey)." );
                return null;
            }
            else
            {
                boolean success = false;
                Cursor cursor = null;
                try
                {
                    // The single argument binds to @KEY, the first parameter.
                    cursor = this.database.rawQuery( "SELECT value FROM entries WHERE key=@KEY", new String[] { theKey } );
                    success = cursor.moveToFirst();
                    if( success )
                        result = cursor.getString( cursor.getColumnIndex( "value" ) );
                }
                catch( Exception e )
                {
                    SydalioLog.error( "Error 152 - Failed to get value. Error: %s", e.getLocalizedMessage(), e );
                }
                finally
                {
                    if( cursor != null )
                        cursor.close();

                    // Separates a row with a NULL value, returned as an empty string, from a
                    // missing row, returned as null.
                    if( success && result == null )
                        result = "";
                }
            }

            this.trace( "ALDBSqlite.entryValueForKey( '" + theKey + "' ) = [ '" + result + "' ]");
            return result;
        }

        @Override
        public final Entry entryForKey(String theKey )
        {
            this.trace( "ALDBSqlite.entryForKey( '" + theKey + "' )");

            Entry result = null;
            if( this.database == null )
            {
                SydalioLog.error( "Error 150 - Database not open (entryForKey)." );
                return null;
            }
            else
            {
                Cursor cursor = null;
                try
                {
                    cursor = this.database.rawQuery( "SELECT value,draft FROM entries WHERE key=@KEY", new String[] { theKey });
                    if( cursor.moveToFirst() )
                    {
                        int valueIndex = cursor.getColumnIndex( "value" );
                        int draftIndex = cursor.getColumnIndex( "draft" );

                        // NULL columns become empty strings so callers always get a non-null value
                        // and draft.
                        String value = cursor.isNull( valueIndex ) ? "" : cursor.getString( valueIndex );
                        String draft = cursor.isNull( draftIndex ) ? "" : cursor.getString( draftIndex );

                        result = new Entry( theKey, value, draft );
                    }
                }
                catch( Exception e )
                {
                    SydalioLog.error( "Error 151 - Failed to get entry. Error: %s", e.getLocalizedMessage(), e );
                }
                finally
                {
                    if( cursor != null )
                        cursor.close();
                }
            }

            this.trace( "ALDBSqlite.entryForKey( '" + theKey + "' ) = [ '" + ( result != null ? result.value + "', '" + result.draft : result ) + "' ]" );
            return result;
        }

        @Override
        public final int getGroupVersion(String theGroup )
        {
            this.trace( "ALDBSqlite.getGroupVersion( '" + theGroup + "' )");

            int result = -1;
            if( this.database == null )
            {
                SydalioLog.error( "Error 153 - Database not open (getGroupVersion)." );
                return -1;
            }
            else
            {
                Cursor cursor = null;
                try
                {
                    cursor = this.database.rawQuery( "SELECT version FROM groups WHERE name=@NAME", new String[] { theGroup } );
                    // When no row exists, the result stays -1.
                    if( cursor.moveToFirst() )
                        result = cursor.getInt( cursor.getColumnIndex( "version" ) );
                }
                catch( Exception e )
                {
                    SydalioLog.error( "Error 154 - Failed to get group version. Error: %s", e.getLocalizedMessage() );
                }
                finally
                {
                    if( cursor != null )
                        cursor.close();
                }
            }

            this.trace( "ALDBSqlite.getGroupVersion( '" + theGroup + "' ) = [ '" + result + "' ]");
            return result;
        }

        @Override
        public final void beginWriteTransaction()
        {
            this.trace( "ALDBSqlite.beginWriteTransaction()");
            if( this.database == null )
                SydalioLog.error( "Error 137 - Database not open (beginWriteTransaction)." );
            else
            {
                try
                {
                    // If beginning fails, the error is logged and the statements below are still
                    // compiled.
                    this.database.beginTransaction();
                }
                catch( SQLiteException e )
                {
                    SydalioLog.error( "Error 138 - Could not BEGIN transaction. Error: %s", e.getLocalizedMessage(), e );
                }

                try
                {
                    // Compiled once per transaction and reused for every insert, then closed in
                    // commitWriteTransaction or abortWriteTransaction.
                    this.insertGroupStatement = this.database.compileStatement( "INSERT OR REPLACE INTO GROUPS (name, version) VALUES (@NAME, ?)" );
                }
                catch( SQLiteException e )
                {
                    SydalioLog.error( "Error 139 - Could not prepare insertGroupStatement. Error: %s", e.getLocalizedMessage(), e );
                }

                try
                {
                    this.insertEntryStatement = this.database.compileStatement( "INSERT OR REPLACE INTO ENTRIES (key, value, draft) VALUES (@KEY, @VALUE, @DRAFT)" );
                }
                catch( SQLiteException e )
                {
                    SydalioLog.error( "Error 140 - Could not prepare insertEntryStatement. Error: %s", e.getLocalizedMessage(), e );
                }
            }
        }

        @Override
        public final void commitWriteTransaction()
        {
            this.trace( "ALDBSqlite.commitWriteTransaction()");
            if( this.database == null )
                SydalioLog.error( "Error 143 - Database not open (commitWriteTransaction)." );
            else
            {
                try
                {
                    // The statements are closed before the transaction ends; the commit below is
                    // still attempted if closing throws.
                    this.insertEntryStatement.close();
                    this.insertEntryStatement = null;
                    this.insertGroupStatement.close();
                    this.insertGroupStatement = null;
                }
                catch( Exception e )
                {
                    SydalioLog.error( "Error 144 - Error closing transactions. Error: %s", e.getLocalizedMessage(), e );
                }

                try
                {
                    // setTransactionSuccessful must come before endTransaction; without it,
                    // endTransaction rolls the writes back.
                    this.database.setTransactionSuccessful();
                    this.database.endTransaction();
                }
                catch( SQLiteException e )
                {
                    SydalioLog.error( "Error 145 - Could not COMMIT transaction. Error: %s", e.getLocalizedMessage(), e );
                }
            }
        }
    }
}
