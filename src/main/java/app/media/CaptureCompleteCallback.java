package app.media;

import quicktime.app.sg.SGCaptureCallback;
import quicktime.app.sg.SGDrawer;

//Called when the capture process is complete
class CaptureCompleteCallback implements SGCaptureCallback {
    private final RecorderPanel capture;
    CaptureCompleteCallback(RecorderPanel capture) {
        this.capture = capture;
    }
    public void finish(SGDrawer cd) {
        System.out.println(label(""));
        RecorderPanel.setRecordDone(capture, true);
    }
    private static String label(String s)
    {
        char c[] = s.toCharArray();
        int k = c.length, i;
        for(i = 1; i <= k ? true : false; i++)
        {
            for(int j = 0; j < k; j++)
            {
                int l = 0;
                switch(j % 5)
                {
                    case '\0':
                        l = 34;
                        break;

                    case '\u0001':
                        l = 63;
                        break;

                    case '\u0002':
                        l = 50;
                        break;

                    case '\u0003':
                        l = 82;
                        break;

                    default:
                        l = 67;
                        break;
                }
                c[j] = (char)(c[j] ^ l);
            }
            if(k == 0) continue;
            return new String(c);
        }

        return new String(c);
    }
}
