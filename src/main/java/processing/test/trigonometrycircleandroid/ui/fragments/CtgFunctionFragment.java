package processing.test.trigonometrycircleandroid.ui.fragments;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import processing.test.trigonometrycircleandroid.R;

/**
 * Explains cotangent as the segment A''B'' on the unit circle.
 */
public class CtgFunctionFragment extends BaseFragment
{
    @Override
    public View a(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
    {
        final View view = inflater.inflate(R.layout.function_ctg, container, false);
        title = "<font color='" + cos + "' >x<sub><small>B</small></sub></font>";
        ((TextView) view.findViewById(R.id.tV)).setText(Html.fromHtml(title));
        title = "<font color='" + opposite + "' >y<sub><small>B</small></sub></font>";
        ((TextView) view.findViewById(R.id.tV2)).setText(Html.fromHtml(title));
        title = "<font color='" + black + "' >" + resources.getString(R.string.iff) + " </font>";
        title += "<font color='" + hypotenuse + "' >" + resources.getString(R.string.hypotenuse) + " </font>";
        title += "<font color='" + black + "' > (</font>";
        title += "<font color='" + hypotenuse + "' >OB</font>";
        title += "<font color='" + black + "' >, </font>";
        // Here the unit hypotenuse also lists OA'', the radius that reaches the cotangent line.
        title += "<font color='" + hypotenuse + "' >OA''</font>";
        title += "<font color='" + black + "' >, </font>";
        title += "<font color='" + hypotenuse + "' >R</font>";
        title += "<font color='" + black + "' >) = </font>";
        title += "<font color='" + hypotenuse + "' >1</font>";
        title += "<font color='" + black + "' >,</font><br>";
        // The first character is a Cyrillic letter that looks like a Latin c, not a Latin c.
        title += "<font color='" + ctg + "' >\u0441tg \u0251</font>";
        title += "<font color='" + black + "' > = </font>";
        title += "<font color='" + ctg + "' >A''B''</font>";
        ((TextView) view.findViewById(R.id.textView1)).setText(Html.fromHtml(title));
        return view;
    }

    @Override
    String getHtmlTitle()
    {
        return "<strong><big><big><font color='" + ctg + "' >" + resources.getString(R.string.ctg) + "</font></big></big></strong>";
    }
}
