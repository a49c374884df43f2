package unnamed;

import android.content.Context;

import com.ba.mobile.enums.CabinTypeEnum;

import java.util.List;

/**
 * The cabins of the older plan page's picker, by display name, the current one checked.
 */
public class CabinTypePickerAdapter extends PickerAdapter<CabinTypeEnum> {

    public CabinTypePickerAdapter(Context context, List<CabinTypeEnum> cabins, CabinTypeEnum selected) {
        super(context, cabins, selected);
    }

    @Override
    String label(CabinTypeEnum cabin) {
        return cabin.getDisplayName();
    }
}
