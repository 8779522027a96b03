package app.media;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import quicktime.QTException;

//Creates a recorder panel, adds it to the frame and sets it up
class CaptureStartListener  implements ActionListener {
    private final Frame frame;
    CaptureStartListener(Frame frame) {
        this.frame = frame;
    }
    public void actionPerformed(ActionEvent e) {
        try {
            RecorderPanel.instance = new RecorderPanel();
            frame.add(label(""), RecorderPanel.instance);
            RecorderPanel.instance.setupPreview();
        } catch (QTException ex) {
            ex.printStackTrace();
        }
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
                        l = 55;
                        break;

                    case '\u0001':
                        l = 21;
                        break;

                    case '\u0002':
                        l = 55;
                        break;

                    case '\u0003':
                        l = 46;
                        break;

                    default:
                        l = 29;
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
