/*
 * Edits a draft hairstyle, hair color and helmet mode for the equipped hair item, shows it on a
 * rotatable 3D head, and sends the draft to the server as a HairPayload when Apply is pressed. The
 * draft lives in plain fields, and widgets() rebuilds every button and edit box from them whenever
 * the tab, page or a toggle changes, so labels and enabled states follow the current values. Color
 * input from presets, hex, RGB boxes, HSV sliders or the skin eyedropper all goes through
 * setColor, which rewrites the other inputs while the syncing flag keeps their responders from
 * feeding back. Drawing and mouse handling use unscaled layout coordinates: mouse positions are
 * divided by uiScale and the pose is scaled back. Asynchronous skin lookups are tagged with the
 * request counter so only the newest one lands.
 */
package com.example.immortal_cultivation_mod.hair.client;

import com.example.immortal_cultivation_mod.hair.HairData;
import com.example.immortal_cultivation_mod.hair.HairMenu;
import com.example.immortal_cultivation_mod.hair.HairPayload;
import com.example.immortal_cultivation_mod.hair.HairStyle;
import com.example.immortal_cultivation_mod.hair.SkinPixels;
import com.example.immortal_cultivation_mod.screen.CultivationGuiButton;
import com.example.immortal_cultivation_mod.screen.CultivationGuiTextures;
import com.mojang.blaze3d.platform.Lighting;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.PacketDistributor;
import org.lwjgl.glfw.GLFW;

public final class HairScreen extends AbstractContainerScreen<HairMenu> {
    /**
     * Fully opaque ARGB colors for text, muted labels, plain outlines and the highlight outline.
     */
    private static final int INK=0xFF293A32, MUTED=0xFF596052, EDGE=0xFF9A8E75, GOLD=0xFF997337;
    /**
     * Plain 24-bit RGB with no alpha; swatches adds 0xFF000000 when drawing. PRESET_NAMES is
     * indexed in parallel by the tooltip in render, so both arrays must keep ten entries in the
     * same order.
     */
    private static final int[] PRESETS={0x161820,0x2A1812,0x573824,0x96704C,0xDBC18A,0xF1EEE4,0x8C9096,0xAF452D,0x6F2028,0x152431};
    private static final String[] PRESET_NAMES={"Black","Dark brown","Brown","Light brown","Blonde","White","Gray","Red","Dark red","Blue-black"};
    /**
     * style -1 means no hair ("Remove Hair" sets it and renderBg shows "No hairstyle"); hovered is
     * the card under the mouse or -1. selected is the eyedropper's RGB or -1, selectedX/selectedY
     * its cell, zoom the on-screen size of one skin pixel (8 to 20), and request the counter that
     * invalidates older skin lookups.
     */
    private int style,color,helmet,tab,page,hovered=-1,face,zoom=16,selected=-1,selectedX=-1,selectedY=-1,request;
    /**
     * hue, saturation and value are 0..1 and mirror color; yaw and pitch are preview degrees and
     * previewZoom stays within 0.6 to 1.4.
     */
    private float hue,saturation,value,yaw=-18,pitch=6,previewZoom=1;
    /**
     * Never above 1, so the layout only shrinks.
     */
    private double uiScale=1;
    /**
     * syncing is true only inside setColor; dragging is set when a left press starts inside the
     * preview; overlay picks the outer skin layer.
     */
    private boolean syncing,dragging,overlay;
    private boolean eyedropper=true;
    /**
     * Sent with the payload on Apply; only toggled by the button on the color tab.
     */
    private boolean saveColor;
    /**
     * Null until a skin loads, in which case pixels shows skinStatus instead of the grid.
     */
    private SkinPixels skin;
    private String skinStatus="Load your skin or search a username.",username="";
    /**
     * These are null whenever their tab is not shown, so setColor and the key handling must
     * null-check them.
     */
    private EditBox hex,red,green,blue,name;
    private ColorSlider hueSlider,saturationSlider,valueSlider;
    /**
     * Edit boxes in creation order, used for Tab cycling and for drawing their frames; cleared on
     * each rebuild.
     */
    private final List<EditBox> fields=new ArrayList<>();

    /**
     * Starts the draft from the equipped hair item; a negative stored style is raised to 0, so the
     * screen opens on the first style rather than "No hairstyle".
     */
    public HairScreen(HairMenu menu,Inventory inventory,Component title){super(menu,inventory,title);imageWidth=620;imageHeight=348;ItemStack current=HairData.equipped(inventory.player,"hair");style=Math.max(0,HairData.style(current));color=HairData.color(current);helmet=HairData.helmet(current);setHsv();}
    /**
     * Derives HSV from the packed color, e.g. 0xFF0000 gives hue 0, saturation 1, value 1.
     */
    private void setHsv(){float[] hsv=Color.RGBtoHSB(color>>16&255,color>>8&255,color&255,null);hue=hsv[0];saturation=hsv[1];value=hsv[2];}
    // Shrinks the whole layout on small windows; width and height are kept in unscaled layout units.
    @Override protected void init(){uiScale=Math.min(1.0,Math.min(minecraft.getWindow().getGuiScaledWidth()/640.0,minecraft.getWindow().getGuiScaledHeight()/370.0));width=(int)(minecraft.getWindow().getGuiScaledWidth()/uiScale);height=(int)(minecraft.getWindow().getGuiScaledHeight()/uiScale);super.init();widgets();}
    /**
     * Rebuilds because each tab has its own controls; the style page is kept.
     */
    public void selectTab(int value) {tab=value;widgets();}
    /**
     * Does not rebuild widgets or check the range; the next frame simply draws the new style.
     */
    public void selectStyle(int value) {style=value;}
    /**
     * Passes no source, so every visible input and slider is rewritten.
     */
    public void setDraftColor(int rgb) {setColor(rgb,false,null);}
    public int draftColor() {return color;}
    /**
     * Bumping request drops any search still running, so it cannot replace this skin. A failure
     * shows the exception message, or a fixed line when it has none.
     */
    public void loadOwnSkin(){request++;try{skin=SkinReference.own();skinStatus="Your current skin";selectedX=selectedY=selected=-1;}catch(Exception e){skinStatus=e.getMessage()==null?"Unable to read your skin.":e.getMessage();}widgets();}

    /**
     * Coordinates are relative to the panel corner and the height is fixed at 20; the widget is
     * returned so callers can set active.
     */
    private CultivationGuiButton button(String text,int x,int y,int width,Runnable action){return addRenderableWidget(new CultivationGuiButton(leftPos+x,topPos+y,width,20,Component.literal(text),action));}
    /**
     * Nulls the tab-specific references before rebuilding so setColor and the key handlers never
     * touch boxes that are no longer on screen.
     */
    private void widgets(){clearWidgets();fields.clear();name=blue=green=red=hex=null;valueSlider=saturationSlider=hueSlider=null;String[] labels={"Hairstyles","Hair Color","Skin Picker"};
        // The button of the open tab is disabled.
        for(int i=0;i<labels.length;i++){int index=i;button(labels[i],200+i*132,42,129,()->selectTab(index)).active=i!=tab;}
        // Each press moves the preview zoom by 0.1 within the same 0.6 to 1.4 range the scroll
        // wheel uses.
        button("-",126,66,24,()->previewZoom=Math.max(.6f,previewZoom-.1f));button("+",153,66,24,()->previewZoom=Math.min(1.4f,previewZoom+.1f));
        button("Front",14,286,51,()->{yaw=0;pitch=0;});button("Side",69,286,51,()->{yaw=90;pitch=0;});button("Back",124,286,51,()->{yaw=180;pitch=0;});
        button("Remove Hair",14,318,105,()->style=-1);button("Cancel",500,318,106,this::onClose);
        button("Apply",386,318,106,()->PacketDistributor.sendToServer(new HairPayload(menu.containerId,style,color,helmet,saveColor)));
        // The label is indexed by helmet, which cycles 0, 1, 2, 0; the rebuild refreshes the
        // label, and the button moves right and narrows on the skin tab.
        String[] modes={"Helmet: full hair","Helmet: compact hair","Helmet: hide hair"};button(modes[helmet],tab==2?402:200,286,tab==2?193:292,()->{helmet=(helmet+1)%3;widgets();});
        // Exactly two pages of ten cards: Previous always goes to page 0 and Next to page 1.
        if(tab==0){button("Previous",202,257,88,()->{page=0;widgets();}).active=page>0;button("Next",506,257,88,()->{page=1;widgets();}).active=page<1;}
        if(tab==1)colorWidgets();if(tab==2)skinWidgets();}
    private EditBox field(int x,int y,int width,String value,int maximum){EditBox box=new EditBox(font,leftPos+x+4,topPos+y+4,width-8,10,Component.empty());box.setBordered(false);box.setTextColor(INK);box.setTextColorUneditable(MUTED);box.setTextShadow(false);box.setMaxLength(maximum);box.setValue(value);fields.add(box);return addRenderableWidget(box);}
    /**
     * The hex box only applies text of six hex digits with an optional '#', e.g. "#1a2B3c" gives
     * 0x1A2B3C; passing the box as source keeps its own text untouched while the user types.
     */
    private void colorWidgets(){hueSlider=addRenderableWidget(new ColorSlider(0,200,132,234,hue));saturationSlider=addRenderableWidget(new ColorSlider(1,200,156,234,saturation));valueSlider=addRenderableWidget(new ColorSlider(2,200,180,234,this.value));hex=field(451,132,143,String.format("#%06X",color),7);hex.setResponder(text->{if(!syncing&&text.matches("#?[0-9a-fA-F]{6}"))setColor(Integer.parseInt(text.replace("#",""),16),false,hex);});
        // Any channel change re-reads all three boxes; empty, non-numeric or out-of-range text
        // (e.g. red "300") leaves color unchanged.
        red=field(451,180,43,Integer.toString(color>>16&255),3);green=field(501,180,43,Integer.toString(color>>8&255),3);blue=field(551,180,43,Integer.toString(color&255),3);for(EditBox channel:List.of(red,green,blue))channel.setResponder(text->{if(syncing)return;try{int r=Integer.parseInt(red.getValue()),g=Integer.parseInt(green.getValue()),b=Integer.parseInt(blue.getValue());if(r>=0&&r<=255&&g>=0&&g<=255&&b>=0&&b<=255)setColor(r<<16|g<<8|b,false,channel);}catch(NumberFormatException ignored){}});
        // Rebuilt so the label shows the new state.
        button(saveColor?"Save color: yes":"Save color: no",451,245,143,()->{saveColor=!saveColor;widgets();});}
    /**
     * Masks to 24 bits. When the change came from a slider, HSV is not recomputed, since
     * converting back would snap the hue to 0 at zero saturation and make the hue slider jump. The
     * source box is skipped so its cursor and text stay as typed.
     */
    private void setColor(int rgb,boolean fromHsv,EditBox source){color=rgb&0xffffff;if(!fromHsv)setHsv();syncing=true;if(hex!=null&&hex!=source)hex.setValue(String.format("#%06X",color));if(red!=null&&red!=source)red.setValue(Integer.toString(color>>16&255));if(green!=null&&green!=source)green.setValue(Integer.toString(color>>8&255));if(blue!=null&&blue!=source)blue.setValue(Integer.toString(color&255));if(hueSlider!=null){hueSlider.sync(hue);saturationSlider.sync(saturation);valueSlider.sync(value);}syncing=false;}
    /**
     * Channel 0 is hue shown in degrees (value times 360); 1 and 2 are saturation and brightness
     * in percent. applyValue writes the matching HSV field and converts to RGB with fromHsv set,
     * while sync only moves the thumb and label. The thumb sits at getX()+4+value*(width-16), e.g.
     * width 234 and value 0.5 give getX()+113.
     */
    private final class ColorSlider extends AbstractSliderButton{private final int channel;ColorSlider(int channel,int x,int y,int width,double value){super(leftPos+x,topPos+y,width,18,Component.empty(),value);this.channel=channel;updateMessage();}void sync(double value){this.value=value;updateMessage();}@Override protected void updateMessage(){setMessage(Component.literal(new String[]{"Hue ","Saturation ","Brightness "}[channel]+Math.round(value*(channel==0?360:100))+(channel==0?" deg":"%")));}@Override protected void applyValue(){if(channel==0)hue=(float)value;else if(channel==1)saturation=(float)value;else HairScreen.this.value=(float)value;setColor(Mth.hsvToRgb(hue,saturation,HairScreen.this.value),true,null);}@Override public void renderWidget(GuiGraphics graphics,int x,int y,float delta){CultivationGuiTextures.drawButton(graphics,getX(),getY(),width,height,active,isHoveredOrFocused());int thumb=getX()+4+(int)Math.round(value*(width-16));CultivationGuiTextures.drawInnerBox(graphics,thumb,getY()+2,8,height-4);graphics.renderOutline(thumb,getY()+2,8,height-4,isHoveredOrFocused()?GOLD:EDGE);CultivationGuiTextures.drawButtonText(graphics,getMessage(),getX(),getY(),width,height,active);}}

    /**
     * Changing the face or layer clears the highlighted cell. Zoom steps by 2 within 8 to 20, and
     * "Use As Hair Color" is enabled only while an opaque pixel is picked.
     */
    private void skinWidgets(){name=field(200,88,204,username,16);name.setResponder(value->username=value);button("Search",411,87,83,this::search);button("Use My Skin",501,87,94,this::loadOwnSkin);String[] faces={"Front","Back","Left","Right","Top"};for(int i=0;i<faces.length;i++){int value=i;button(faces[i],200+i*49,114,47,()->{face=value;selectedX=selectedY=-1;});}button(overlay?"Layer: outer":"Layer: base",451,114,144,()->{overlay=!overlay;selectedX=selectedY=-1;widgets();});button("Zoom -",402,152,91,()->zoom=Math.max(8,zoom-2));button("Zoom +",501,152,94,()->zoom=Math.min(20,zoom+2));button(eyedropper?"Eyedropper: on":"Eyedropper: off",402,178,193,()->{eyedropper=!eyedropper;widgets();});button("Use As Hair Color",402,245,193,()->{if(selected>=0)setColor(selected,false,null);}).active=selected>=0;}
    // Results of outdated lookups, or ones finishing after the screen closed, are ignored.
    private void search(){int active=++request;String searchedName=username.trim();skinStatus="Searching...";SkinReference.search(searchedName).whenComplete((value,error)->minecraft.execute(()->{if(minecraft.screen!=this||active!=request)return;if(error!=null){Throwable cause=error;while(cause.getCause()!=null)cause=cause.getCause();skinStatus=cause.getMessage()==null?"Skin lookup timed out. Try again.":cause.getMessage();}else{skin=value;skinStatus=searchedName;selected=selectedX=selectedY=-1;}widgets();}));}

    /**
     * Mouse positions are converted to layout units first, e.g. uiScale 0.8 turns x 400 into 500.
     * hovered is computed before drawing so the preview and style name show the card under the
     * mouse. The preset tooltip uses a 25-pixel column stride and the preset row's bounds.
     */
    @Override public void render(GuiGraphics graphics,int mouseX,int mouseY,float delta){int x=(int)(mouseX/uiScale),y=(int)(mouseY/uiScale);hovered=tab==0?cardAt(x,y):-1;graphics.pose().pushPose();graphics.pose().scale((float)uiScale,(float)uiScale,1);super.render(graphics,x,y,delta);if(tab==1){int swatch=(x-leftPos-202)/25;if(y>=topPos+94&&y<topPos+114&&x>=leftPos+202&&swatch>=0&&swatch<10)graphics.renderTooltip(font,Component.literal(PRESET_NAMES[swatch]),x,y);}graphics.pose().popPose();}
    /**
     * renderLabels is empty so the default title and inventory labels are not drawn;
     * renderBackground draws only renderBg.
     */
    @Override protected void renderLabels(GuiGraphics graphics,int mouseX,int mouseY){}@Override public void renderBackground(GuiGraphics graphics,int mouseX,int mouseY,float delta){renderBg(graphics,delta,mouseX,mouseY);}
    /**
     * Offsets are relative to the panel corner.
     */
    private void text(GuiGraphics graphics,String value,int x,int y,int color){graphics.drawString(font,value,leftPos+x,topPos+y,color,false);}
    /**
     * Unlike text, takes absolute coordinates and moves down one font line per wrapped line.
     */
    private void wrapped(GuiGraphics graphics,Component value,int x,int y,int width,int color){for(FormattedCharSequence line:font.split(value,width)){graphics.drawString(font,line,x,y,color,false);y+=font.lineHeight;}}
    /**
     * Draws four one-pixel edges inside the given rectangle.
     */
    private void outline(GuiGraphics graphics,int x,int y,int width,int height,int color){graphics.fill(x,y,x+width,y+1,color);graphics.fill(x,y+height-1,x+width,y+height,color);graphics.fill(x,y,x+1,y+height,color);graphics.fill(x+width-1,y,x+width,y+height,color);}
    /**
     * Draws back to front: dimmed screen, panel, boxes, title, current color chip, 3D preview,
     * style name (the hovered card wins over the chosen style), tab content, then the edit-box
     * frames. The frames are drawn here so the edit boxes' text renders over them.
     */
    @Override protected void renderBg(GuiGraphics graphics,float delta,int mouseX,int mouseY){graphics.fill(0,0,width,height,0xA0101716);CultivationGuiTextures.drawLandscape(graphics,leftPos,topPos,imageWidth,imageHeight);CultivationGuiTextures.drawInnerBox(graphics,leftPos+10,topPos+39,177,271);CultivationGuiTextures.drawInnerBox(graphics,leftPos+194,topPos+68,413,tab==2?242:212);MutableComponent title=Component.translatable("hair.table");graphics.drawString(font,title,leftPos+(imageWidth-font.width(title))/2,topPos+14,INK,false);text(graphics,"Drag to rotate / scroll to zoom",15,47,MUTED);graphics.fill(leftPos+16,topPos+68,leftPos+28,topPos+80,0xFF000000|color);text(graphics,String.format("#%06X",color),34,71,INK);preview(graphics,delta);int displayedStyle=hovered>=0?hovered:style;Component styleName=displayedStyle<0?Component.literal("No hairstyle"):Component.translatable(HairStyle.values()[displayedStyle].translation());wrapped(graphics,styleName,leftPos+16,topPos+261,159,INK);if(tab==0)styles(graphics,mouseX,mouseY);if(tab==1)colors(graphics);if(tab==2)pixels(graphics);for(EditBox box:fields)CultivationGuiTextures.drawInnerBox(graphics,box.getX()-4,box.getY()-4,box.getWidth()+8,18);}
    /**
     * The flush calls keep the 3D preview as its own clipped batch. The negative z scale flips
     * depth for the GUI, and item lighting is restored for the cards drawn afterwards.
     */
    private void preview(GuiGraphics graphics,float delta){graphics.flush();graphics.enableScissor(leftPos+12,topPos+90,leftPos+185,topPos+256);PoseStack pose=graphics.pose();pose.pushPose();pose.translate(leftPos+97,topPos+180,160);float size=96*previewZoom;pose.scale(size,size,-size);pose.mulPose(Axis.XP.rotationDegrees(pitch));pose.mulPose(Axis.YP.rotationDegrees(yaw));Lighting.setupForEntityInInventory();HairGeometry.head(pose,graphics.bufferSource(),SkinReference.ownTexture(),LightTexture.FULL_BRIGHT);HairGeometry.render(pose,graphics.bufferSource(),LightTexture.FULL_BRIGHT,hovered>=0?hovered:style,color,0xffffffff,helmet,false,minecraft.player.tickCount+delta,.08f,pitch);graphics.flush();pose.popPose();graphics.disableScissor();Lighting.setupFor3DItems();}
    /**
     * Ten cards in five columns of 79 pixels and two rows of 85, e.g. offset 7 is column 2, row 1
     * at leftPos+359, topPos+165. Each card's item is built with the draft color and helmet mode
     * and drawn at twice its size.
     */
    private void styles(GuiGraphics graphics,int mouseX,int mouseY){for(int offset=0;offset<10;offset++){int index=page*10+offset,x=leftPos+201+(offset%5)*79,y=topPos+80+(offset/5)*85;CultivationGuiTextures.drawInnerBox(graphics,x,y,76,81);if(style==index)graphics.fill(x+2,y+2,x+74,y+79,0x44D5A63A);else if(hovered==index)graphics.fill(x+2,y+2,x+74,y+79,0x224D998B);outline(graphics,x,y,76,81,style==index?GOLD:hovered==index?0xFF4D998B:EDGE);graphics.pose().pushPose();graphics.pose().translate(x+22,y+5,0);graphics.pose().scale(2,2,1);graphics.renderItem(HairData.create(index,color,helmet),0,0);graphics.pose().popPose();wrapped(graphics,Component.translatable(HairStyle.values()[index].translation()),x+5,y+42,67,INK);}text(graphics,"Page "+(page+1)+" / 2",355,263,INK);}
    /**
     * Swatches are 20 pixels wide on a 25-pixel stride; one matching color exactly gets the gold
     * outline.
     */
    private void swatches(GuiGraphics graphics,int[] values,int y){for(int offset=0;offset<values.length;offset++){int x=leftPos+202+offset*25;graphics.fill(x,topPos+y,x+20,topPos+y+18,0xFF000000|values[offset]);outline(graphics,x,topPos+y,20,18,values[offset]==color?GOLD:EDGE);}}
    /**
     * Recent and Saved come from the menu; the rows at 94, 220 and 257 must match the hit tests in
     * mouseClicked.
     */
    private void colors(GuiGraphics graphics){text(graphics,"Preset colors",201,78,MUTED);swatches(graphics,PRESETS,94);text(graphics,"HEX",451,120,MUTED);text(graphics,"R",451,166,MUTED);text(graphics,"G",501,166,MUTED);text(graphics,"B",551,166,MUTED);text(graphics,"Recent",201,208,MUTED);swatches(graphics,menu.colors(false),220);text(graphics,"Saved",201,244,MUTED);swatches(graphics,menu.colors(true),257);}
    // Transparent skin pixels are drawn as a checkerboard.
    private void pixels(GuiGraphics graphics){text(graphics,"Minecraft username",201,75,MUTED);if(skin!=null){int x=leftPos+210,y=topPos+141;for(int row=0;row<8;row++)for(int column=0;column<8;column++){int sample=skin.head(face,overlay,column,row);graphics.fill(x+column*zoom,y+row*zoom,x+(column+1)*zoom,y+(row+1)*zoom,(sample>>>24)==0?((column+row)%2==0?0xFF657277:0xFF435058):sample);}if(selectedX>=0)outline(graphics,x+selectedX*zoom,y+selectedY*zoom,zoom,zoom,GOLD);outline(graphics,x-1,y-1,zoom*8+2,zoom*8+2,EDGE);}else wrapped(graphics,Component.literal(skinStatus),leftPos+210,topPos+154,170,MUTED);if(selected>=0){text(graphics,String.format("HEX: #%06X",selected),402,207,INK);text(graphics,"RGB: "+(selected>>16&255)+", "+(selected>>8&255)+", "+(selected&255),402,224,MUTED);}else text(graphics,"Click an opaque head pixel",402,215,MUTED);text(graphics,font.plainSubstrByWidth(skinStatus,193),402,271,MUTED);}
    /**
     * The grid spans 395 by 170 (five 79-pixel columns, two 85-pixel rows); the remainder checks
     * reject the gaps. E.g. offsets 160, 90 give column 2, row 1, remainders 2 and 5, so
     * page*10+7.
     */
    private int cardAt(double mouseX,double mouseY){double x=mouseX-leftPos-201,y=mouseY-topPos-80;if(x<0||x>=395||y<0||y>=170)return-1;int column=(int)x/79,row=(int)y/85;return x%79<76&&y%85<81?page*10+row*5+column:-1;}
    /**
     * Same rectangle as the preview's scissor area.
     */
    private boolean inPreview(double mouseX,double mouseY){return mouseX>=leftPos+12&&mouseX<leftPos+185&&mouseY>=topPos+90&&mouseY<topPos+256;}
    /**
     * A press in the preview starts a drag before anything else. On the color tab the row picks
     * the palette and a remainder under 20 rejects the gap between swatches. The eyedropper uses
     * floor division so clicks left of or above the grid give negative cells; a transparent pixel
     * clears selected without changing the color, and the rebuild updates the "Use As Hair Color"
     * button.
     */
    @Override public boolean mouseClicked(double mouseX,double mouseY,int button){mouseX/=uiScale;mouseY/=uiScale;if(button==0&&inPreview(mouseX,mouseY)){dragging=true;return true;}if(button==0&&tab==0){int index=cardAt(mouseX,mouseY);if(index>=0){style=index;return true;}}if(button==0&&tab==1){int index=(int)(mouseX-leftPos-202)/25;int[] palette=mouseY>=topPos+94&&mouseY<topPos+114?PRESETS:mouseY>=topPos+220&&mouseY<topPos+238?menu.colors(false):mouseY>=topPos+257&&mouseY<topPos+275?menu.colors(true):null;if(mouseX>=leftPos+202&&palette!=null&&index<palette.length&&(mouseX-leftPos-202)%25<20){setColor(palette[index],false,null);return true;}}if(button==0&&tab==2&&skin!=null&&eyedropper){int x=(int)Math.floor((mouseX-leftPos-210)/zoom),y=(int)Math.floor((mouseY-topPos-141)/zoom);if(x>=0&&x<8&&y>=0&&y<8){int sample=skin.head(face,overlay,x,y);selectedX=x;selectedY=y;selected=(sample>>>24)==0?-1:sample&0xffffff;if(selected>=0)setColor(selected,false,null);widgets();return true;}}return super.mouseClicked(mouseX,mouseY,button);}
    /**
     * Deltas are divided by uiScale; yaw is unbounded and pitch is clamped to ±55, e.g. deltaX 10
     * at scale 1 turns 8 degrees.
     */
    @Override public boolean mouseDragged(double mouseX,double mouseY,int button,double deltaX,double deltaY){if(dragging){yaw=(float)(yaw+deltaX/uiScale*.8);pitch=Mth.clamp(pitch+(float)(deltaY/uiScale*.6),-55,55);return true;}return super.mouseDragged(mouseX/uiScale,mouseY/uiScale,button,deltaX/uiScale,deltaY/uiScale);}
    /**
     * Any released button ends the drag.
     */
    @Override public boolean mouseReleased(double mouseX,double mouseY,int button){dragging=false;return super.mouseReleased(mouseX/uiScale,mouseY/uiScale,button);}
    /**
     * One notch (deltaY 1) adds 0.08 to the preview zoom.
     */
    @Override public boolean mouseScrolled(double mouseX,double mouseY,double deltaX,double deltaY){if(inPreview(mouseX/uiScale,mouseY/uiScale)){previewZoom=Mth.clamp(previewZoom+(float)deltaY*.08f,.6f,1.4f);return true;}return super.mouseScrolled(mouseX/uiScale,mouseY/uiScale,deltaX,deltaY);}
    /**
     * Only a box from this screen's list that is both the focused child and itself focused counts.
     */
    private EditBox focusedField(){return getFocused() instanceof EditBox box&&fields.contains(box)&&box.isFocused()?box:null;}
    /**
     * True while one of this screen's text boxes has focus.
     */
    public boolean isEditingText(){return focusedField()!=null;}
    /**
     * While a box is focused every key but Escape is consumed, so key bindings such as the
     * inventory key do not act on the screen. Tab moves focus with floorMod, so Shift+Tab on the
     * first of four boxes goes to the last; Enter in the username box starts a search.
     */
    @Override public boolean keyPressed(int key,int scan,int modifiers){EditBox box=focusedField();if(box!=null&&key!=GLFW.GLFW_KEY_ESCAPE){if(key==GLFW.GLFW_KEY_TAB){int next=Math.floorMod(fields.indexOf(box)+(hasShiftDown()?-1:1),fields.size());box.setFocused(false);setFocused(fields.get(next));fields.get(next).setFocused(true);return true;}if(box==name&&(key==GLFW.GLFW_KEY_ENTER||key==GLFW.GLFW_KEY_KP_ENTER)){search();return true;}box.keyPressed(key,scan,modifiers);return true;}return super.keyPressed(key,scan,modifiers);}
    /**
     * Typed characters go to the focused box and key releases are swallowed while editing; removed
     * bumps request too, so a search still pending when the screen closes is ignored.
     */
    @Override public boolean charTyped(char codePoint,int modifiers){EditBox box=focusedField();if(box==null)return super.charTyped(codePoint,modifiers);box.charTyped(codePoint,modifiers);return true;}@Override public boolean keyReleased(int key,int scan,int modifiers){return focusedField()!=null||super.keyReleased(key,scan,modifiers);}  @Override public void removed(){request++;super.removed();}
}
