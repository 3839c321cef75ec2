/*
 * Builds FFmpeg command lines for recorded videos. The camera command is one string that
 * re-encodes with x264 and drops color. The share command is an argument array. It copies the font
 * and watermark assets into files and looks up the customer by hash in the default Realm. Each
 * question title becomes timed drawtext filters, chained through numbered labels and followed by a
 * color step and a centered watermark overlay. The Realm instance is closed on both return paths.
 */
package co.renrara.morkva.utils;

import android.content.Context;
import android.content.res.AssetManager;

import co.renrara.morkva.classmodel.Customer;
import co.renrara.morkva.classmodel.Question;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.realm.Realm;
import io.realm.RealmList;
import timber.log.Timber;

public class UtilsFFMPEG {

    /**
     * -y overwrites the output, and hue=s=0 sets saturation to zero, giving grayscale video.
     */
    public static String formStringCamera(String inputPath, String output) {
        return String.format("%s %s %s %s",
                "-y -i",
                inputPath,
                "-c:v libx264 -preset:v ultraFast -vf hue=s=0",
                output);
    }

    /**
     * Returns null when no customer matches the hash, so callers must check before running FFmpeg.
     */
    public static String[] formStringShare(String customerHash, String inputPath,
                                           String output, Context context, String optionFilter) {

        String fontPath = getPathFromAsset("fonts/roboto_light.ttf", "roboto_light.ttf", context);
        String imgPath = getPathFromAsset("klip_watermark.png", "klip_watermark.png", context);
        getPathFromAsset("bubble_blue.png", "bubble_blue.png", context);

        List<String> arr = new ArrayList<>();
        arr.add("-y");
        arr.add("-i");
        arr.add(inputPath);
        arr.add("-i");
        arr.add(imgPath);
        arr.add("-c:v");
        arr.add("libx264");
        arr.add("-preset:v");
        arr.add("ultraFast");
        arr.add("-filter_complex");

        Realm realm = Realm.getDefaultInstance();
        Customer c = realm.where(Customer.class).equalTo("customerHash", customerHash).findFirst();
        if (c != null) {
            RealmList<Question> qArr = c.getQuestionArr();
            int i = 0;
            int dur = 7; //duration of one string
            StringBuilder sb = new StringBuilder();
            for (int j = 0; j < qArr.size(); j++) {
                //if not added "'" -> error
                char[] ccur = qArr.get(j).getTitle().toCharArray();
                for (int k = 0; k < ccur.length; k++) {
                    if (ccur[k] == '\''){
                        ccur[k] = '`';
                    }
                }
                ArrayList<String> aStr = separateString(new String(ccur), 25);
                // Each question gets a 7-second window: question 0 runs 0–7, question 1 runs 7–14,
                // and question 2 runs 14–21, which is stretched to 22.
                int startSec = (dur * j);
                int endSec = startSec + dur;
                if (endSec == 21){
                    endSec = 22;
                }
                for (int k = 0; k < aStr.size(); k++) {
                    String curStr = aStr.get(k);
                    int marginTop = (25 * (aStr.size() - k)) + 100;
                    // Each drawtext reads the current label and writes the next. Label 0 is the
                    // source video [0:v] and later ones are [filterN]. Because i counts across all
                    // questions, no label repeats.
                    sb.append(getPrefixByIndex(i));
                    sb.append(" drawtext=enable='between(t,");
                    sb.append(startSec);
                    sb.append(",");
                    sb.append(endSec);
                    sb.append(")':fontsize=");
                    sb.append(25);
                    sb.append(":fontfile=");
                    sb.append(fontPath);
                    sb.append(":text='");
                    sb.append(curStr);
                    sb.append("':fontcolor=white:x=(w-text_w)/2:y=((h-text_h)-");
                    sb.append(marginTop);
                    sb.append(")");
                    i++;
                    sb.append(getPrefixByIndex(i));
                    sb.append("; ");
                }
            }

            // Any filter name other than inkwell, including none or a null argument, gets the
            // neutral saturation=1 pass.
            if (optionFilter == null) {
                optionFilter = UtilsFilter.Filter.none.name();
            }
            // The color step reads label i and writes i+1. With no questions it reads [0:v]
            // directly, so the chain still connects.
            if (optionFilter.equals(UtilsFilter.Filter.inkwell.name())) {
                sb.append(getPrefixByIndex(i));
                sb.append(" eq=brightness=0.014:saturation=0 ");
                sb.append(getPrefixByIndex(i + 1));
                sb.append("; ");
            } else {
                sb.append(getPrefixByIndex(i));
                sb.append(" eq=saturation=1 ");
                sb.append(getPrefixByIndex(i + 1));
                sb.append("; ");
            }

            sb.append(getPrefixByIndex(i + 1));
            // Overlays the second input, the watermark, centered horizontally and 50 px above the
            // bottom, as [filtered]. That label is mapped as the output video together with the
            // source audio.
            sb.append("[1:v] overlay=(main_w-overlay_w)/2:main_h-overlay_h-50[filtered]");
            arr.add(String.format("%s", sb.toString()));
            arr.add("-map");
            arr.add("[filtered]");
            arr.add("-map");
            arr.add("0:a");
            arr.add("-c:a");
            arr.add("libfdk_aac");
            arr.add("-acodec");
            arr.add("copy");
            arr.add(output);
            Timber.d("arr = %s", Arrays.toString(arr.toArray()));
            String[] cmd = arr.toArray(new String[arr.size()]);
            Timber.d("cmd = %s", Arrays.toString(cmd));
            realm.close();
            return cmd;
        }

        realm.close();
        return null;
    }

    /**
     * Breaks text into lines of about len characters at word boundaries. The last word of a full
     * chunk of several words is dropped, and shift moves the next start back so that word opens the
     * next line; a chunk of one word stays whole. Text shorter than len gives one line.
     */
    private static ArrayList<String> separateString(String fullStr, int len) {
        // max is the length divided by len, rounded down, but at least 1; the middle branch raises
        // it while the remaining text is longer than len.
        int max = fullStr.length() / len == 0 ? 1 : fullStr.length() / len;
        ArrayList<String> aStr = new ArrayList<>();
        int shift = 0;
        // Trace for "The quick brown fox jumps over" (30 chars), len 25. The middle branch sees 29
        // > 25 and raises max to 2. The piece "The quick brown fox jumps" drops "jumps" and sets
        // shift to 6. The next piece starts at 25 - 6 = 19 and trims to "jumps over".
        for (int i = 0; i < max; i++) {
            String strPiece;
            if (max - i > 1) {
                strPiece = fullStr.substring((i * len) - shift, ((i + 1) * len) - shift).trim();
                String[] arrSub = strPiece.split(" ");
                if (arrSub.length > 1) {
                    int z = arrSub[arrSub.length - 1].length() + shift;
                    shift = z + 1;
                    strPiece = strPiece.substring(0, strPiece.length() - arrSub[arrSub.length - 1].length());
                }
            } else if (fullStr.length() - 1 - ((i * len) - shift) > len) {
                max++;
                strPiece = fullStr.substring((i * len) - shift, ((i + 1) * len) - shift).trim();
                String[] arrSub = strPiece.split(" ");
                if (arrSub.length > 1) {
                    int z = arrSub[arrSub.length - 1].length() + shift;
                    shift = z + 1;
                    strPiece = strPiece.substring(0, strPiece.length() - arrSub[arrSub.length - 1].length());
                }
            } else {
                strPiece = fullStr.substring((i * len) - shift, fullStr.length()).trim();
            }
            strPiece = strPiece.trim();
            aStr.add(strPiece);
        }

        return aStr;
    }

    private static String getPrefixByIndex(int i) {
        Timber.d("index = %s", i);
        return i == 0 ? "[0:v]" : "[filter" + i + "]";
    }

    private static String getPathFromAsset(String filePath, String name, Context context) {
        // The file is overwritten on each call. On IOException the stack trace is printed and the
        // path is still returned, so callers cannot tell whether the copy succeeded.
        File file = new File(context.getCacheDir() + name);
        try {
            AssetManager assetManager = context.getResources().getAssets();
            InputStream myInput = assetManager.open(filePath);
            int size = myInput.available();
            byte[] buffer = new byte[size];
            myInput.read(buffer);
            myInput.close();
            FileOutputStream fos = new FileOutputStream(file);
            fos.write(buffer);
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file.getAbsolutePath();
    }
}
