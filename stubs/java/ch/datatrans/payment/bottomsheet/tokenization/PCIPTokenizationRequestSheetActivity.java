// Stand-in for the Datatrans payment SDK (ch.datatrans.payment), which no registry serves:
// the screen on which the SDK takes a card for tokenization. Its card entry is not rebuilt.
package ch.datatrans.payment.bottomsheet.tokenization;

import androidx.appcompat.app.AppCompatActivity;

public class PCIPTokenizationRequestSheetActivity extends AppCompatActivity {
}
