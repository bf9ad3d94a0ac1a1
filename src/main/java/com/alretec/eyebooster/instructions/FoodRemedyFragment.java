/*
 * Shows a list of remedies, each as a heading holding the name and a text block holding the
 * description. onCreateView inflates the food container layout, gets the remedy array from
 * getRemedies, clears the list container and inflates one entry per remedy in array order. The
 * nested Remedy type is a plain name and description pair whose fields are read directly.
 */
package com.alretec.eyebooster.instructions;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.simmustudio.astigmatism.test.R;

public class FoodRemedyFragment extends Fragment {
    /**
     * A non-static inner class, so each instance keeps a reference to the enclosing fragment; its
     * package-private fields are read directly when the entries are filled.
     */
    class Remedy {
        String name;
        String description;

        Remedy(String name, String description) {
            this.name = name;
            this.description = description;
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached here; the framework attaches the returned view to container after
        // onCreateView returns.
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.foodview, container, false);
        LinearLayout remedyList = (LinearLayout)layout.findViewById(R.id.container);

        Remedy[] remedies = getRemedies();

        // Clears any children the layout declares in the container, so afterwards it holds exactly
        // the entries added below.
        remedyList.removeAllViews();

        // One entry is made per array element, in array order; an empty array leaves the container
        // empty.
        for (int i = 0; i < remedies.length; i++) {
            // Inflated with no parent, so the entry root's layout attributes are ignored, and the
            // list container applies its default parameters on addView.
            LinearLayout entryLayout = (LinearLayout) inflater.inflate(R.layout.medicine, null);
            ((TextView) entryLayout.findViewById(R.id.heading)).setText(remedies[i].name);
            ((TextView) entryLayout.findViewById(R.id.description)).setText(remedies[i].description);

            // Called after both texts are set; addView appends, so array order is display order.
            remedyList.addView(entryLayout);
        }
        return layout;
    }

    public Remedy[] getRemedies() {
        // Builds a new array of 31 remedies on every call, so each view creation gets fresh
        // objects. Most descriptions are worded to read on from the name, e.g. "Calendula"
        // followed by "is helpful for corneal healing...".
        return new Remedy[]{
                new Remedy("Aconite", "relieves the pain and inflammation in an eye injury, usually given as the first line of defense as soon as the injury or trauma has occurred. It is also given for pain due to a foreign object in the eye (this does not replace a visit to your eye doctor as needed). Aconite's relief is just temporary and often immediate."),
                new Remedy("Arnica", "is good for bruising, black eyes, and bleeding. It can be taken internally every hour if needed until the eye feels better or when the bruise and swelling is decreased. It is also good for eye socket injuries, and for injury to the soft tissue surrounding the eyes."),
                new Remedy("Alumina", "is useful for dryness due to lack of aqueous"),
                new Remedy("Arsenicum album", "is useful for dryness due to inflammation"),
                new Remedy("Apis", "is useful for pain, swelling, heat, allergy eyes, and pressure sensation."),
                new Remedy("Belladonna", "is good for sudden onset of red, hot, burning, itchy eyes."),
                new Remedy("Calcarea flourica", "is good for capillary integrity"),
                new Remedy("Calcarea phosphorica", "is helpful for the sensation of a foreign body in the eye."),
                new Remedy("Calendula", "is helpful for corneal healing and corneal health and vitality."),
                new Remedy("Causticum", "is used for eye pain and cloudy vision."),
                new Remedy("China", "may help dimming of the vision."),
                new Remedy("Cineraria maritima", "supports circulation within the eye to supply nourishment and drain toxins."),
                new Remedy("Euphrasia", "is helpful for general dryness, redness and irritation of the eye and eyelid."),
                new Remedy("Gelsemium", "is helpful for eye pressure balance"),
                new Remedy("Hypericum", "is used for eye injury, excessively painful eyes or blood shot eyes or any nervous affliction of the eyelids or eyes, such as excessive blinking. Also used for eye pain, which follows removal of a foreign object from the eye. Also for long-lasting enduring pain."),
                new Remedy("Kalium phosphoricum", "is helpful for weak vision, health of the optic nerve"),
                new Remedy("Ledum", "can be useful for bruising or black eyes if Arnica does not alleviate the problem. The keynote for using ledum is the presence of puncture wounds"),
                new Remedy("Lycopodium", "is helpful for the optic nerve"),
                new Remedy("Mucokehl", "supports blood health and circulation"),
                new Remedy("Natum muriaticum", "is useful for the health of the eye"),
                new Remedy("Nux moschata", "is helpful for aggravation from cold air, dry air."),
                new Remedy("Nux vomica", "for dryness, light intolerance, pain"),
                new Remedy("Phosphorus", "is useful for retinal haemorrhage"),
                new Remedy("Ruta graviolens", "is useful for eyestrain, computer eyes, or close up work. For painful, red, hot eyes. Also for headache due to eyestrain."),
                new Remedy("Senega", "is helpful for cataract, sensation of spots and specks on cornea"),
                new Remedy("Sepia", "supports relief from glare, veiled vision, streaks of light."),
                new Remedy("Silicia", "is helpful for cataract, conjunctiva health"),
                new Remedy("Staphysagria", "is helpful for the sensation of a foreign body in the eye."),
                new Remedy("Sulphur", "is used for dryness, redness of the eye and lid and allergies."),
                new Remedy("Symphytum", "is beneficial for eyeball injuries, such as being hit with a snowball, a tennis or baseball, or any other blunt object striking the eye."),
                new Remedy("Zincum mettalicum", "is used for pain and headache.")
        };
    }
}
