/*
 * Copies the owning ProgressDialog's value field into its progress bar and prints that value to
 * standard output after a decoded prefix. As a Runnable it takes no arguments, so it reads the
 * value from the dialog at the moment run executes.
 */
package unnamed;

class ProgressUpdater implements Runnable {

    private final ProgressDialog owner;

    ProgressUpdater(ProgressDialog owner) {

        this.owner = owner;
    }

    public void run() {

        owner.progressBar.setValue(owner.value);
        System.out.println(decrypt("").concat(String.valueOf(String.valueOf(owner.value))));

    }

    /**
     * XORs each character with one of five keys chosen by its index mod 5; for example, index 6
     * uses the case 1 key. Empty input comes back unchanged.
     */
    private static String decrypt(String s) {
        if (s.isEmpty()) return s;

        char[] in = s.toCharArray();
        int num = 0;

        do {
            int key;
            switch (num % 5) {

                case 0:
                    key = 'z';
                    break;
                case 1:
                    key = '\177';
                    break;
                case 2:
                    key = '\037';
                    break;
                case 3:
                    key = 'k';
                    break;
                default:
                    key = '\021';
                    break;

            }

            in[num] = (char) (in[num] ^ key);
            num++;
        } while (num < in.length);

        return new String(in);

    }
}
